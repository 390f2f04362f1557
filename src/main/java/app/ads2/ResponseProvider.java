/*
 * On each get, takes the current AdResponseHandler and pairs it with the fixed default ad executor
 * rather than one taken from a provider.
 */
package app.ads2;

/**
 * Provides a response bound to an executor.
 */
public final class ResponseProvider implements Factory {
    public final Provider2<AdResponseHandler> responseProvider;

    public ResponseProvider(Provider2<AdResponseHandler> responseProvider) {
        this.responseProvider = responseProvider;
    }

    @Override
    public final Object get() {
        AdResponseHandler response = this.responseProvider.get();
        // A newly constructed object is never null, so this check always passes.
        return Preconditions2.checkNotNull(new ExecutorValue<>(response, AdExecutors.defaultExecutor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
