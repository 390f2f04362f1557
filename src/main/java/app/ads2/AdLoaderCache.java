/*
 * Keeps one AdLoaderEntry per uf_2 format key. The rf_2 store and wf_2 loader are built only on
 * the first request for a format, and later requests get that same entry back.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.rf_2;
import com.google.android.gms.internal.ads.uf_2;
import com.google.android.gms.internal.ads.wf_2;

import java.util.HashMap;

public final class AdLoaderCache {
    public HashMap<uf_2, AdLoaderEntry<? extends LoadedAd>> loaders = new HashMap<>();

    public final <AdT extends LoadedAd> AdLoaderEntry<AdT> getOrCreateLoader(uf_2 format, Context context, AdSource adSource, AdFactory<AdT> adFactory) {
        // On a hit the cached entry is returned as is, so the context, adSource and adFactory of
        // later calls are not used even when they differ.
        AdLoaderEntry entry = this.loaders.get(format);
        if (entry == null) {
            rf_2 store = new rf_2(AdConfigs.forFormat(format, context));
            wf_2 loader = new wf_2<>(store, adSource, adFactory);
            entry = new AdLoaderEntry<>(store, loader);
            this.loaders.put(format, entry);
        }
        return entry;
    }
}
