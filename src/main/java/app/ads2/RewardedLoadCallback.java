/*
 * Receives the success or failure of a rewarded load on an ef_2 loader. While holding the loader's
 * monitor, it routes the outcome to event relays and to the AdLoadCallback. Both the success and
 * failure paths notify the listener last, still inside the lock.
 */
package app.ads2;

import com.google.android.gms.internal.ads.ef_2;

public final class RewardedLoadCallback implements com.google.android.gms.internal.ads.bj_2 {
    public final ef_2 loader;
    public final AdLoadCallback listener;
    public final FallbackAdapter adCallback;

    @Override
    public final void onSuccess(Object adWrapper) {
        LoadedAd ad = (com.google.android.gms.internal.ads.na_2) adWrapper;
        synchronized (this.loader) {
            // setRelay runs before the listener hears of success, and onAdImpression fires only
            // after the ActionRunnable has been handed to the executor.
            ad.getEventTarget().setRelay(ef_2.b(this.loader));
            this.listener.onSuccess(ad);
            ef_2.d(this.loader).execute(ActionRunnable.create(ef_2.b(this.loader)));
            ef_2.b(this.loader).onAdImpression();
        }
    }

    @Override
    public final void a(Throwable exception) {
        // Error conversion happens outside the lock. Without a bundle, AdErrorFactory turns the
        // throwable into error info; with one, the bundle's converter does.
        LoaderBundle packed = (LoaderBundle) ef_2.e(this.loader).a();
        AdErrorInfo error;

        if (packed == null) {
            error = AdErrorFactory.fromThrowable(exception, null);
        } else {
            error = packed.getErrorConverter().toErrorInfo(exception);
        }

        synchronized (this.loader) {
            // With a bundle, its relay gets the error and a FailureNotifier is queued; without
            // one, ef_2.b gets the error and the chain on ef_2.a runs.
            if (packed != null) {
                packed.getEventRelay().onAdFailedToLoad(error);
                ef_2.d(this.loader).execute(new FailureNotifier(this, error));
            } else {
                ef_2.b(this.loader).onAdFailedToLoad(error);
                ef_2.a(this.loader, adCallback).y().a().h().D();
            }

            // Reporting and listener.onFailure happen on both paths.
            ErrorReporter.report(error.errorCode, exception, "RewardedAdLoader.onFailure");
            this.listener.onFailure();
        }
    }

    public RewardedLoadCallback(ef_2 loader, AdLoadCallback listener, FallbackAdapter adCallback) {
        this.loader = loader;
        this.listener = listener;
        this.adCallback = adCallback;
    }
}
