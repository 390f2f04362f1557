package app.ads2;

/**
 * Factory for ad sources.
 *
 * @param <AdT> ad type of this factory.
 */
public interface AdLoaderFactory<AdT> {
    /**
     * Builds an ad of the given format for one ad unit.
     */
    uj0Placeholder<AdT> newAd(int format, String adUnitId);
}
