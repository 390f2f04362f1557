/*
 * Provider that builds a new ActiveViewTracker2 on each get from the current Executor,
 * ActiveViewTracker and TrackerSource. resultProvider and taskFactory hold the last two, and all
 * three are resolved on every call.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class TaskProvider implements ProviderFactoryBase {
    public final DependencyProvider<Executor> executor;
    public final DependencyProvider<ActiveViewTracker> resultProvider;
    public final DependencyProvider<TrackerSource> taskFactory;

    public TaskProvider(DependencyProvider<Executor> dependencyProvider, DependencyProvider<ActiveViewTracker> dependencyProvider2, DependencyProvider<TrackerSource> dependencyProvider3) {
        this.executor = dependencyProvider;
        this.resultProvider = dependencyProvider2;
        this.taskFactory = dependencyProvider3;
    }

    @Override
    public final Object get() {
        return new ActiveViewTracker2(this.executor.get(), this.resultProvider.get(), this.taskFactory.get());
    }
}
