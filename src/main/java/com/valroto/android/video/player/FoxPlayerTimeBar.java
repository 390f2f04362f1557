package com.valroto.android.video.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Time bar that remembers its last position and can be forced into a disabled state.
 */
public class FoxPlayerTimeBar extends DefaultTimeBar {
    /**
     * forceDisabled overrides the enabled state without losing it.
     */
    private boolean forceDisabled;
    private boolean enabled;
    private long timeBarPosition;

    public FoxPlayerTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getTimeBarPosition() {
        return this.timeBarPosition;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Remembers the requested state so it is restored once the force flag is cleared.
        this.enabled = enabled;
        super.setEnabled(!forceDisabled && enabled);
    }

    /**
     * Reapplies the last requested enabled state under the new flag.
     */
    public void setForceDisabled(boolean forceDisabled) {
        this.forceDisabled = forceDisabled;
        this.setEnabled(enabled);
    }

    @Override
    public void setPosition(long position) {
        // Cached so callers can read the last position set on the bar.
        this.timeBarPosition = position;
        super.setPosition(position);
    }
    /**
     * This bar's setPosition/setDuration/setBufferedPosition are always DefaultTimeBar's own, so
     * there is no override to turn off.
     */
    public void doNotOverrideDefaultPositionMethods() {
    }

    // knot: tvrow
    /** The TV row's content position, duration and buffered position (ms) are the bar's own. */
    public void setContentPosition(long position) {
        setPosition(position);
    }

    public void setContentDuration(long duration) {
        setDuration(duration);
    }

    public void setContentBufferedPosition(long bufferedPosition) {
        setBufferedPosition(bufferedPosition);
    }
    // end knot: tvrow

}
