/*
 * Connects a web view to viewability tracking. The monitor is given the view and three listeners,
 * all run on the shared executor. The tracker listener is then aimed at the view, and two page
 * messages switch it on and off.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ActiveViewTracker2 {

    public final Executor executor;
    public final ViewabilityMonitor viewability;
    public final ActiveViewTracker listener;

    public ActiveViewTracker2(Executor executor, ActiveViewTracker tracker, ViewabilityMonitor viewability) {
        this.executor = executor;
        this.viewability = viewability;
        listener = tracker;
    }

    public final void trackView(AdWebView webView) {
        // A null view returns at once, so neither the monitor nor the tracker is changed.
        if (webView == null) {
            return;
        }

        viewability.setView(webView.getView());
        viewability.addListener(new WebViewVisibilityListener(webView), executor);
        viewability.addListener(new WebViewStateListener(webView), executor);
        viewability.addListener(listener, executor);

        listener.setTarget(webView);
        webView.addMessageHandler("/trackActiveViewUnit", (wv, msg) -> listener.attach());
        webView.addMessageHandler("/untrackActiveViewUnit", (wv, msg) -> listener.detach());
    }
}
