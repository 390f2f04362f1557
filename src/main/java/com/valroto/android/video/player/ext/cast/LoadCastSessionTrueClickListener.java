/*
 * Click handler that asks the activity to load the Cast session with true as its only argument;
 * the False variant differs only in passing false.
 */
package com.valroto.android.video.player.ext.cast;

import android.view.View;

public class LoadCastSessionTrueClickListener implements View.OnClickListener {
    public final FoxExpandedControlsActivity activity;
    public LoadCastSessionTrueClickListener(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCastSession(true);
    }
}
