/*
 * Dialog factory that lazily creates one FoxMediaControllerDialogFragment and returns that same
 * instance on every call for the factory's lifetime.
 */
package com.valroto.android.video.player.cast

import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

internal class FoxMediaRouteDialogFactory : MediaRouteDialogFactory() {
    private val foxMediaControllerDialogFragment by lazy { FoxMediaControllerDialogFragment() }
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment =
        foxMediaControllerDialogFragment
}
