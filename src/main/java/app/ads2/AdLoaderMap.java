/*
 * Resolves ad sources by name from a map supplied at construction.
 */
package app.ads2;

import java.util.Map;

public final class AdLoaderMap<AdT> implements AdLoaderFactory<AdT> {
    public final Map<String, AdSource<AdT>> adLoaderMap;

    public AdLoaderMap(Map<String, AdSource<AdT>> map) {
        this.adLoaderMap = map;
    }

    /**
     * The int argument is ignored, and a name with no entry yields null from a standard Map.
     */
    @Override
    public final AdSource<AdT> newAd(int i, String str) {
        return this.adLoaderMap.get(str);
    }
}
