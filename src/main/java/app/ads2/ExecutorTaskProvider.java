/*
 * On each get, takes the current AdOverlayController and Executor from their providers and pairs
 * them in a new ExecutorValue. Both providers are read on every call.
 */
package app.ads2;

import java.util.concurrent.Executor;

/**
 * Provides a task bound to an executor.
 */
public final class ExecutorTaskProvider implements Factory {
    public final Provider2<AdOverlayController> taskProvider;
    public final Provider2<Executor> executorProvider;

    public ExecutorTaskProvider(Provider2<AdOverlayController> taskProvider, Provider2<Executor> executorProvider) {
        this.taskProvider = taskProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static factory with the same effect as calling the constructor.
     */
    public static ExecutorTaskProvider create(Provider2<AdOverlayController> taskProvider, Provider2<Executor> executorProvider) {
        return new ExecutorTaskProvider(taskProvider, executorProvider);
    }

    @Override
    public final Object get() {
        AdOverlayController task = taskProvider.get();
        Executor executor = executorProvider.get();
        // A newly constructed object is never null, so this check always passes; it has the same
        // form as the non-null checks in the other providers.
        return Preconditions2.checkNotNull(new ExecutorValue<>(task, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
