/*
 * Route action provider that installs FoxMediaRouteDialogFactory when constructed, so its route
 * dialogs use the custom controller dialog fragment.
 */
package com.valroto.android.video.player.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider

class FoxMediaRouteActionProvider(context: Context) :
    MediaRouteActionProvider(context) {

    private val foxMediaRouteDialogFactory by lazy { FoxMediaRouteDialogFactory() }

    init {
        setDialogFactory(foxMediaRouteDialogFactory)
    }
}
