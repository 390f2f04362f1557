/*
 * Callback contracts for the expanded Cast controls: FoxUIController calls sessionConnected when a
 * Cast session connects, and the nested interfaces cover the captions button and scrubbing on the
 * time bar.
 */
package com.valroto.android.video.player.ext.cast;

import android.widget.ImageView;

import com.google.android.exoplayer2.ui.TimeBar;

public interface ExpandedControllerListener {

    public interface ClosedCaptionsListener {
        void onClosedCaptionsClicked(boolean isEnabled, ImageView viewClicked);
    }

    void sessionConnected();

    public interface TimebarListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
