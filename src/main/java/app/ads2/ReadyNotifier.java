/*
 * On release, calls notifyReady on the web view's ready listener, and does nothing when no
 * listener is set.
 */
package app.ads2;

public final class ReadyNotifier implements Releasable {
    public final AdWebView adWebViewOwner;

    @Override
    public final void release() {
        if (adWebViewOwner.getReadyListener() != null) {
            adWebViewOwner.getReadyListener().notifyReady();
        }
    }

    public ReadyNotifier(AdWebView adWebView) {
        this.adWebViewOwner = adWebView;
    }
}
