/*
 * UIMediaController for an activity that lazily creates and keeps one FoxMediaUiController on
 * first access.
 */
package com.valroto.android.video.player.cast

import android.app.Activity
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

class FoxMediaUiMediaController(activity: Activity): UIMediaController(activity) {
    val foxMediaUiController: FoxMediaUiController  by lazy { FoxMediaUiController() }
}
