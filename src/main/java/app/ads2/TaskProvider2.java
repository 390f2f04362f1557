/*
 * Pairs the TaskListener and Executor from its two providers into a new ExecutorValue on each
 * get(); the static create mirrors the constructor.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class TaskProvider2 implements Factory {
    public final Provider2<TaskListener> source;
    public final Provider2<Executor> executor;

    public TaskProvider2(Provider2<TaskListener> source, Provider2<Executor> executor) {
        this.source = source;
        this.executor = executor;
    }

    public static TaskProvider2 create(Provider2<TaskListener> source, Provider2<Executor> executor) {
        return new TaskProvider2(source, executor);
    }

    @Override
    public final Object get() {
        TaskListener service = this.source.get();
        Executor exec = this.executor.get();

        // A freshly constructed object is never null, so this check always passes.
        return Preconditions2.checkNotNull(new ExecutorValue<TaskListener>(service, exec),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
