/*
 * Releasing the host web view forwards a release notice to its overlay when one is attached;
 * otherwise nothing happens.
 */
package app.ads2;

public final class AdOverlayCallback implements Releasable {
    public final AdWebView host;

    public AdOverlayCallback(AdWebView host) {
        this.host = host;
    }

    @Override
    public final void release() {
        AdWebView h = host;
        if (h.getOverlay() != null)
            h.getOverlay().notifyReleased();
    }
}
