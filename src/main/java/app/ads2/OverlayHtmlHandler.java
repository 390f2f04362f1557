/*
 * Shows overlay HTML in an AdWebView from a parameter map. It installs a load listener that passes
 * the parameters and the load result to the bridge, then loads overlayHtml either plain or against
 * baseUrl.
 */
package app.ads2;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.u9_2;

import java.util.Map;

public final class OverlayHtmlHandler implements StreamHandler {

    public final u9_2 bridge;

    public OverlayHtmlHandler(u9_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(Object target, Map params) {
        loadOverlay(target, params);
    }

    public final void loadOverlay(Object target, Map params) {
        u9_2 bridge = this.bridge;
        // The target must be an AdWebView; any other type fails the cast with ClassCastException.
        AdWebView webView = (AdWebView) target;
        // The listener is installed before the load starts, so this load's outcome reaches
        // bridge.b.
        webView.getWebViewClientHelper().setOnLoadListener(loaded -> bridge.b(params, loaded));
        String overlayHtml = (String) params.get("overlayHtml");
        String baseUrl = (String) params.get("baseUrl");
        // A missing or empty baseUrl selects loadData; otherwise the HTML is loaded with that base
        // URL.
        if (TextUtils.isEmpty(baseUrl)) {
            webView.loadData(overlayHtml, "text/html", "UTF-8");
        } else {
            webView.loadDataWithBaseURL(baseUrl, overlayHtml, "text/html", "UTF-8", null);
        }
    }
}
