/*
 * Builds a loader map through LoaderMapModule.provideLoaderMap, resolving the context, AdSource
 * and AdLoaderCache providers in that order on each get.
 */
package app.ads2;

import android.content.Context;

public final class ComponentProvider implements Factory {

    public final Provider2<Context> contextProvider;
    public final Provider2<AdSource> storeProvider;
    public final Provider2<AdLoaderCache> clockProvider;

    public ComponentProvider(Provider2<Context> contextProvider, Provider2<AdSource> storeProvider, Provider2<AdLoaderCache> clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The three providers are queried anew on every call, and the map then goes through the
        // null check.
        return Preconditions2.checkNotNull(LoaderMapModule.provideLoaderMap(contextProvider.get(), storeProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
