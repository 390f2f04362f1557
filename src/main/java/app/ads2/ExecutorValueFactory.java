/*
 * Provider that, on each get call, takes a SignalCollector2 and an Executor from its two providers
 * and pairs them in a new ExecutorValue.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorValueFactory implements ProviderFactoryBase {
    public final DependencyProvider<SignalCollector2> collectorProvider;
    public final DependencyProvider<Executor> executorProvider;

    public ExecutorValueFactory(DependencyProvider<SignalCollector2> collectorProvider, DependencyProvider<Executor> executorProvider) {
        this.collectorProvider = collectorProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutorValueFactory create(DependencyProvider<SignalCollector2> collectorProvider, DependencyProvider<Executor> executorProvider) {
        return new ExecutorValueFactory(collectorProvider, executorProvider);
    }

    @Override
    public final Object get() {
      // The collector provider is queried before the executor provider, and the new value goes
      // through Preconditions2.requireNonNull with the message for non-nullable provider methods.
      return (ExecutorValue) Preconditions2.requireNonNull(new ExecutorValue<>(this.collectorProvider.get(), this.executorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
