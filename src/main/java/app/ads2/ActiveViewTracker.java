/*
 * Keeps the latest visibility state of an ad and pushes it as JSON to an ad web view. Visibility
 * events update the shared state object. While the tracker is attached, each event triggers a
 * push, and attach itself pushes the current state at once. The JSON is built on the calling
 * thread, and only the send runs on the executor.
 */
package app.ads2;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import time.Clock;
import util.ClientLog;

public final class ActiveViewTracker implements VisibilityListener {

    public boolean attached = false;
    /**
     * When true, every later event records visible as false, whatever the event says.
     */
    public boolean hidden = false;
    public ActiveViewState state = new ActiveViewState();
    public final com.google.android.gms.internal.ads.c8_2 serializer;
    public final Clock clock;
    public AdWebView target;
    public final Executor executor;

    public ActiveViewTracker(Executor executor,
                             com.google.android.gms.internal.ads.c8_2 serializer,
                             Clock clock) {
        this.executor = executor;
        this.serializer = serializer;
        this.clock = clock;
    }

    public final void updateActiveView() {
        try {
            JSONObject json = serializer.a(state);
            // With no target set, the JSON is still built but nothing is sent.
            if (target != null) {
                executor.execute(() -> target.sendEvent("AFMA_updateActiveView", json));
            }
        } catch (JSONException e) {
            ClientLog.warn("Failed to call video active view js", e);
        }
    }

    public final void setTarget(AdWebView webView) {
        this.target = webView;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void attach() {
        this.attached = true;
        updateActiveView();
    }

    public final void detach() {
        this.attached = false;
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent eventData) {
        // update state
        this.state.visible = hidden ? false : eventData.visible;
        this.state.timestamp = clock.now();
        this.state.event = eventData;

        if (attached) {
            updateActiveView();
        }
    }
}
