/*
 * Forwards a captions button click to the activity, asking it to switch captions to the opposite
 * of the flag stored in ExpandedControlsUtility.
 */
package com.valroto.android.video.player.ext.cast;

import android.widget.ImageView;

public class FoxExpandedControlsActivityClosedCaptionsListener implements ExpandedControllerListener.ClosedCaptionsListener {
    public final FoxExpandedControlsActivity activity;

    public FoxExpandedControlsActivityClosedCaptionsListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosedCaptionsClicked(boolean isSelected, ImageView viewClicked) {
        // Both arguments are ignored; the next state comes from the shared flag, not from
        // isSelected.
        activity.closedCaptionsButtonSwitch(!activity.expandedControlsUtility.getIsClosedCaptions());
    }
}
