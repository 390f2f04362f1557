/*
 * Factory that makes a new StringSignalSource on every get(), pairing the AsyncValue<String> and
 * the Executor taken from its two providers; create() is a static shorthand for the constructor.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorProvider2 implements Factory {
    public final Provider2<AsyncValue<String>> valueProvider;
    public final Provider2<Executor> executorProvider;

    public ExecutorProvider2(Provider2<AsyncValue<String>> provider2, Provider2<Executor> provider22) {
        this.valueProvider = provider2;
        this.executorProvider = provider22;
    }

    public static ExecutorProvider2 create(Provider2<AsyncValue<String>> provider2, Provider2<Executor> provider22) {
        return new ExecutorProvider2(provider2, provider22);
    }

    @Override
    public final Object get() {
        // Both providers are read again on every call, value first, then executor.
        AsyncValue<String> value = this.valueProvider.get();
        Executor executor = this.executorProvider.get();
        return new StringSignalSource(value, executor);
    }
}
