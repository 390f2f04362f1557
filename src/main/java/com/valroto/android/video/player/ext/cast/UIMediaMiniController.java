/*
 * Adds nothing to UIMediaController; it only passes the activity to the base constructor.
 */
package com.valroto.android.video.player.ext.cast;

import android.app.Activity;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class UIMediaMiniController extends UIMediaController {
    public UIMediaMiniController(Activity activity) {
        super(activity);
    }
}
