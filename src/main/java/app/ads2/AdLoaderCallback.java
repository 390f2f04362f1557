/*
 * Load callbacks that start a load through the wrapped AdMap and, on success, set the result's ad
 * future from the map's source; errors are ignored.
 */
package app.ads2;

public final class AdLoaderCallback<R extends AdSource2<AdT>, AdT extends LoadedAdBase> implements LoadCallbacks<AdT> {
    public final AdMap<R, AdLoadResult<AdT>> loader;

    @Override
    public final void onLoaded(AdLoadResult<AdT> result) {
        // The source is asked for its future each time a load finishes, and that future replaces
        // whatever the result held before.
        result.adFuture = this.loader.getSource().adFuture();
    }

    @Override
    public final void onError(Throwable th) {
    }

    public AdLoaderCallback(AdMap<R, AdLoadResult<AdT>> loader) {
        this.loader = loader;
    }

    @Override
    public final PendingResult<AdLoadResult<AdT>> startLoad(LoadRequest request) {
        // The cast assumes each request passed here is an AdLoadRequest; any other LoadRequest
        // fails with ClassCastException before the load starts.
        AdLoadRequest adRequest = (AdLoadRequest) request;
        return this.loader.load(adRequest.requestConfig, adRequest.requestParams);
    }
}
