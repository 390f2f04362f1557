package app.ads2;

/**
 * Callback for when the ad is loaded or has loading error.
 */
public interface AdLoadCallback<AdT> {
    /**
     * Exactly one of the two methods is expected for each load, as the names suggest.
     */
    void onSuccess(AdT ad);

    void onFailure();
}
