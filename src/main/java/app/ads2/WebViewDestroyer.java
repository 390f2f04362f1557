/*
 * On destroy, closes the web view's ad overlay if it has one; a view without an overlay is left as
 * it is.
 */
package app.ads2;

public final class WebViewDestroyer implements DestroyListener {
    public final AdWebView webView;

    public WebViewDestroyer(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDestroy() {
        AdWebView webView = this.webView;
        if (webView.getAdOverlay() != null) {
            webView.getAdOverlay().close();
        }
    }
}
