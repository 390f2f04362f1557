/*
 * Each get call asks the AdViewHolder's createLoadTask for a new object, passing it an executor
 * fetched from the executor provider at that moment.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ClientProvider implements Factory {
    public final Provider2<Executor> executorProvider;
    public final AdViewHolder module;

    public ClientProvider(AdViewHolder adViewHolder, Provider2<Executor> provider) {
        this.module = adViewHolder;
        this.executorProvider = provider;
    }

    public static ClientProvider create(AdViewHolder adViewHolder, Provider2<Executor> provider) {
        return new ClientProvider(adViewHolder, provider);
    }

    @Override
    public final Object get() {
        // A null result is not handed on; Preconditions2.checkNotNull is given the result together
        // with a message about @Provides methods.
        return Preconditions2.checkNotNull(this.module.createLoadTask(this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
