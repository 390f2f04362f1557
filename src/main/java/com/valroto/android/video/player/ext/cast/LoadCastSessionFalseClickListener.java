/*
 * Click handler that asks the activity to load the Cast session with false as its only argument;
 * the True variant differs only in passing true.
 */
package com.valroto.android.video.player.ext.cast;

import android.view.View;

public class LoadCastSessionFalseClickListener implements View.OnClickListener {
    public final FoxExpandedControlsActivity activity;
    public LoadCastSessionFalseClickListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCastSession(false);
    }
}
