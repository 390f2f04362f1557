package com.valroto.android.video.player.ext.cast;

import android.app.Activity;

import qd.b_2;

/**
 * Plain media controller bound to an activity with no behaviour added.
 */
public class UIMediaMiniController extends b_2 {
    public UIMediaMiniController(Activity activity) {
        super(activity);
    }
}
