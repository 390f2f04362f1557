/*
 * Same release behaviour as ReadyNotifier: it calls notifyReady on the web view's ready listener
 * only when one is present.
 */
package app.ads2;

public final class ReadyNotifierAlt implements Releasable {
    public final AdWebView adWebViewOwner;

    @Override
    public final void release() {
        if (adWebViewOwner.getReadyListener() != null) {
            adWebViewOwner.getReadyListener().notifyReady();
        }
    }

    public ReadyNotifierAlt(AdWebView adWebView) {
        this.adWebViewOwner = adWebView;
    }
}
