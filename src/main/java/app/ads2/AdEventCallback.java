/*
 * Captures a web view, base URL and content, and when invoked hands all three to the listener it
 * receives.
 */
package app.ads2;

public final class AdEventCallback implements com.google.android.gms.internal.ads.y8 {

    public final com.google.android.gms.internal.ads.h5_2 webView;
    public final String baseUrl;
    public final String content;

    public AdEventCallback(com.google.android.gms.internal.ads.h5_2 webView, String baseUrl, String content) {
        this.webView = webView;
        this.baseUrl = baseUrl;
        this.content = content;
    }

    @Override
    public final void a(Object listenerObj) {
        // A listener that is not an AdContentListener fails here with ClassCastException.
        AdContentListener listener = (AdContentListener) listenerObj;
        listener.loadContent(webView, baseUrl, content);
    }
}
