/*
 * Factory that wraps the ListeningExecutor from its provider in a new ExecutorSignalSource on each
 * get(); create() is a static shorthand for the constructor.
 */
package app.ads2;

public final class ProviderWrapper implements Factory {
    public final Provider2<ListeningExecutor> source;

    public ProviderWrapper(Provider2<ListeningExecutor> provider2) {
        this.source = provider2;
    }

    public static ProviderWrapper create(Provider2<ListeningExecutor> provider2) {
        return new ProviderWrapper(provider2);
    }

    @Override
    public final Object get() {
        ListeningExecutor executor = this.source.get();
        return new ExecutorSignalSource(executor);
    }
}
