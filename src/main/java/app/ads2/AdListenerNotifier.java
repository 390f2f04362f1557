/*
 * Sends ad lifecycle events to the executor-bound listener set given to the superclass: each
 * notify method hands one AdLifecycleListener method reference to dispatch, and notifyWithParams
 * sends its three arguments down the same path.
 */
package app.ads2;

import java.util.Set;

public final class AdListenerNotifier extends ListenerDispatcher<AdLifecycleListener> {

    public AdListenerNotifier(Set<ExecutorValue<AdLifecycleListener>> listener) {
        super(listener);
    }

    public final void notifyFirst() {
        dispatch(AdLifecycleListener::onFirstEvent);
    }

    public final void notifySecond() {
        dispatch(AdLifecycleListener::onSecondEvent);
    }

    public final void notifyThird() {
        dispatch(AdLifecycleListener::onThirdEvent);
    }

    public final void notifyFourth() {
        dispatch(AdLifecycleListener::onFourthEvent);
    }

    public final void notifyFifth() {
        dispatch(AdLifecycleListener::onFifthEvent);
    }

    public final void notifyWithParams(final com.google.android.gms.internal.ads.h5_2 webview, final String url, final String errorCode) {
        // A new AdEventCallback is built from the three arguments on each call, so separate calls
        // never share one.
        dispatch(new AdEventCallback(webview, url, errorCode));
    }
}
