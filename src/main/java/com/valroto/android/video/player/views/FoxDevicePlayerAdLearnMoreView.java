/*
 * A full-size WebView created in code sits inside the ad learn-more UI. loadUrl only loads, while
 * close stops loading, hides the view and notifies the listener.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The ad's learn-more page over the phone player: a web view showing the click-through url;
 * closing it hides the overlay and tells the listener.
 */
public class FoxDevicePlayerAdLearnMoreView extends FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreUI {

    private final WebView webView;
    private FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener;

    public FoxDevicePlayerAdLearnMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void close() {
        // Stops the page before hiding, so a hidden view does not keep loading.
        webView.stopLoading();
        setVisibility(GONE);
        // A listener may not have been set yet, so close also works without one.
        if (listener != null) listener.onClosed();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void loadUrl(String url) {
        // Visibility is not changed here; showing the overlay is left to the caller.
        webView.loadUrl(url);
    }

    @Override
    public void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener) {
        this.listener = listener;
    }
}
