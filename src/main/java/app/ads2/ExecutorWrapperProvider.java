/*
 * Provider whose get builds a new ScheduledLoader from the current Executor and TaskScheduler,
 * resolving both providers on every call rather than caching the result.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorWrapperProvider implements ProviderFactoryBase {
    public final DependencyProvider<Executor> executor;
    public final DependencyProvider<TaskScheduler> loaderProvider;

    public ExecutorWrapperProvider(DependencyProvider<Executor> dependencyProvider, DependencyProvider<TaskScheduler> dependencyProvider2) {
        this.executor = dependencyProvider;
        this.loaderProvider = dependencyProvider2;
    }

    @Override
    public final Object get() {
        return new ScheduledLoader(this.executor.get(), this.loaderProvider.get());
    }
}
