/*
 * Supplies a ComponentLoader whose form depends on the configured rewarded loader cache size. With
 * a positive size, it registers a rewarded loader in the shared AdLoaderCache, with a
 * RequestLoader wired into that loader's callback, and wraps the cached result in a we_2 that runs
 * on the background executor. Otherwise it returns a plain RequestComponentCache.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.uf_2;
import com.google.android.gms.internal.ads.we_2;
import com.google.android.gms.internal.ads.xe_2;

public final class AdLoaderProvider
        implements ProviderFactoryBase {

    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<AdSource> adSourceProvider;
    public final DependencyProvider<AdLoaderCache> configProvider;

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        AdSource sr = adSourceProvider.get();
        AdLoaderCache cache = configProvider.get();
        // A size of zero or below turns caching off and takes the else branch.
        if (AdsGlobals.getConfig().getValue(ConfigKeys.rewardedLoaderCacheSize).intValue() > 0) {
            RequestLoader requestloader = new RequestLoader<>();
            // getOrCreateLoader returns an entry whose result and key feed the we_2 built below.
            // The RequestLoader reaches that entry only through the AdLoaderCallback.
            CacheEntry entry = cache.getOrCreateLoader(uf_2.Rewarded, context,
                    sr, new AdLoaderCallback<>(requestloader));
            AsyncExecutor background = AdExecutors.background;

            // The same background executor is passed to both xe_2 and we_2. checkNotNull throws
            // with the given message if its argument is null.
            return (ComponentLoader) Checks.checkNotNull(
                    new we_2<>(
                            new ComponentCache<>(
                                    new RequestComponentCache<>()),
                            new xe_2<>(entry.result, background),
                            entry.key,
                            background),
                    "Cannot return null from a non-@Nullable @Provides method"
            );
        } else {
            RequestComponentCache componentCache = new RequestComponentCache<>();
            return (ComponentLoader) Checks.checkNotNull(componentCache, "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public AdLoaderProvider(DependencyProvider<Context> dependencyprovider, DependencyProvider<AdSource> dependencyprovider1, DependencyProvider<AdLoaderCache> dependencyprovider2) {
        contextProvider = dependencyprovider;
        adSourceProvider = dependencyprovider1;
        configProvider = dependencyprovider2;
    }
}
