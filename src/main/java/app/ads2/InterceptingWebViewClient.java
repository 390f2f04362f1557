/*
 * Routes WebView resource requests on API 21 and later, where WebResourceRequest exists, into the
 * base client's interceptRequest, passing the URL as a string together with the request headers. A
 * request that is missing or has no URL gets null, which lets the WebView load it normally.
 */
package app.ads2;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ey;

@TargetApi(21)
public final class InterceptingWebViewClient extends BaseAdWebViewClient {
    public InterceptingWebViewClient(AdWebView webView, ey settings, boolean flag) {
        super(webView, settings, flag);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            return null;
        }
        return interceptRequest(webView, webResourceRequest.getUrl().toString(), webResourceRequest.getRequestHeaders());
    }
}
