/*
 * Factory that pairs a SignalCollector2 with an Executor in a new ExecutorValue on every get();
 * create() is a static shorthand for the constructor.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorProvider22 implements Factory {
    public final Provider2<SignalCollector2> source;
    public final Provider2<Executor> collectorFactory;

    public ExecutorProvider22(Provider2<SignalCollector2> provider2, Provider2<Executor> provider22) {
        this.source = provider2;
        this.collectorFactory = provider22;
    }

    public static ExecutorProvider22 create(Provider2<SignalCollector2> provider2, Provider2<Executor> provider22) {
        return new ExecutorProvider22(provider2, provider22);
    }

    @Override
    public final Object get() {
        SignalCollector2 signalCollector2 = this.source.get();
        Executor executor = this.collectorFactory.get();
        // A freshly built ExecutorValue is never null, so checkProvided only keeps the
        // non-nullable contract here, and the cast restores the static type from Object.
        return (ExecutorValue) Preconditions2.checkProvided(new ExecutorValue<>(signalCollector2, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
