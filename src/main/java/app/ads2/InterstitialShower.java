/*
 * Forwards a show request to the adapter held in an AdapterListenerPair and turns its failure into
 * AdWrapperException.
 */
package app.ads2;

import android.content.Context;

public final class InterstitialShower implements com.google.android.gms.internal.ads.h9_2 {
    public final AdapterListenerPair wrapper;

    public InterstitialShower(AdapterListenerPair widgetListenerPair) {
        this.wrapper = widgetListenerPair;
    }

    @Override
    public final void a(boolean noSound, Context context) throws AdWrapperException {
        AdapterListenerPair widget = this.wrapper;
        // The adapter is cast to of_2 and gets the noSound flag before the second call; context is
        // ignored, and an AdapterCallException is logged and rethrown as AdWrapperException
        // carrying only its cause.
        try {
            ((com.google.android.gms.internal.ads.of_2) widget.adapter).h(noSound);
            ((com.google.android.gms.internal.ads.of_2) widget.adapter).i();
        } catch (AdapterCallException e) {
            AdLog.error("Cannot show interstitial.");
            throw new AdWrapperException(e.getCause());
        }
    }
}
