/*
 * Provides a one-element set that pairs the AdService from its provider with AdExecutors.SHARED.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;

public final class ServiceSetProvider implements Factory {

    public final Provider2<AdService> serviceProvider;

    public ServiceSetProvider(ServiceModule module, Provider2<AdService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object get() {
        AdService service = serviceProvider.get();

        // wrap the service, bound to the shared executor, into a singleton set
        Set<ExecutorValue<AdService>> singleton = Collections.<ExecutorValue<AdService>>singleton(new ExecutorValue<>(service, AdExecutors.SHARED));

        // Collections.singleton never returns null, so this check always passes; the set is
        // immutable, so callers cannot add to it.
        return Preconditions2.checkNotNull(
                singleton,
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
