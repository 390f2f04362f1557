/*
 * Wraps the provided AdEventListener together with AdExecutors.SHARED in an ExecutorValue and
 * returns it as the immutable one-element set from Collections.singleton, building a fresh set on
 * each get.
 */
package app.ads2;

import java.util.Collections;
import java.util.Set;

/**
 * Provides a singleton {@link Set} holding one {@link ExecutorValue}.
 */
public final class SingletonSetProvider implements ProviderFactoryBase {
    public final DependencyProvider<AdEventListener> provider;

    public SingletonSetProvider(SetModule module, DependencyProvider<AdEventListener> dependencyProvider) {
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        AdEventListener listener = this.provider.get();
        return (Set) Preconditions2.checkNotNull(
    	        Collections.singleton(
    	            new ExecutorValue<>(listener, AdExecutors.SHARED)),
    	        "Cannot return null from a non-@Nullable @Provides method");
    }
}
