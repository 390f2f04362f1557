/*
 * Factory that, on each get, builds a TaskExecutor from an executor and a set of signal fetchers
 * whose processors act on values of type T. Both provider values are read only when get runs,
 * never at construction.
 */
package app.ads2;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSetProvider2<T> implements Factory {
    public final Provider2<Executor> executorProvider;
    /**
     * The wildcard lets each fetcher yield any DataProcessor subtype, as long as it processes the
     * same T.
     */
    public final Provider2<Set<SignalFetcher<? extends DataProcessor<T>>>> listenersProvider;

    public ListenerSetProvider2(Provider2<Executor> executorProvider, Provider2<Set<SignalFetcher<? extends DataProcessor<T>>>> listenersProvider) {
        this.executorProvider = executorProvider;
        this.listenersProvider = listenersProvider;
    }

    /**
     * Static builder used by get; it can also be called directly with resolved values.
     */
    public static <T> TaskExecutor<T> newTaskExecutor(Executor executor, Set<SignalFetcher<? extends DataProcessor<T>>> listeners) {
        return new TaskExecutor<>(executor, listeners);
    }

    public static <T> ListenerSetProvider2<T> create(Provider2<Executor> executorProvider, Provider2<Set<SignalFetcher<? extends DataProcessor<T>>>> listenersProvider) {
        return new ListenerSetProvider2<>(executorProvider, listenersProvider);
    }

    @Override
    public final Object get() {
        return newTaskExecutor(executorProvider.get(), listenersProvider.get());
    }
}
