/*
 * Holds a rendered ad result: the view, its AdWebView adapter, format, position, visibility and
 * clickability flags, and a timing tracker, on top of the AdResult state built from the parent
 * params. Checks for activity and attachment go through the adapter and give false when it is
 * null. The format is resolved against the inherited ad config, and only the listener can change
 * after construction.
 */
package app.ads2;

import android.view.View;

public final class AdValue extends AdResult {
    public final View view;
    public final boolean visible;
    public final boolean clickable;
    public final AdWebView adapter;
    public final com.google.android.gms.internal.ads.hf_2 format;
    public final int position;
    public com.google.android.gms.internal.ads.ux listener;
    public final TimingTracker tracker;

    public AdValue(AdResultParams parent, View observer, AdWebView adapter, com.google.android.gms.internal.ads.hf_2 format, int position, boolean visible, boolean clickable, TimingTracker tracker) {
        super(parent);
        this.view = observer;
        this.adapter = adapter;
        this.format = format;
        this.position = position;
        this.visible = visible;
        this.clickable = clickable;
        this.tracker = tracker;
    }

    public final void setListener(com.google.android.gms.internal.ads.ux listener) {
        this.listener = listener;
    }

    /**
     * Events are dropped silently when there is no adapter.
     */
    public final void forwardEvent(AdEvent event) {
        if (adapter != null) {
            adapter.dispatchEvent(event);
        }
    }

    public final boolean isActive() {
        // Each link is null-checked before use, so a missing adapter or controller yields false
        // instead of an exception.
        return adapter != null
            && adapter.getController() != null
            && adapter.getController().isActive();
    }

    public final int getPosition() {
        return position;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final com.google.android.gms.internal.ads.hf_2 getFormat() {
        // Resolves the stored format against adConfig.formats inherited from AdResult, so the
        // result may differ from the format given to the constructor.
        return FormatResolver.resolve(adConfig.formats, format);
    }

    public final View getView() {
        return view;
    }

    public final boolean isAttached() {
        return adapter != null && adapter.isAttached();
    }

    public final com.google.android.gms.internal.ads.ux getListener() {
        return listener;
    }

    /**
     * Needs a non-null tracker; the start time and index are passed through unchanged.
     */
    public final void track(long startOfMeasure, int index) {
        tracker.record(startOfMeasure, index);
    }
}
