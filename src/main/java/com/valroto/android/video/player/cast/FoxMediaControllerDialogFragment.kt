/*
 * Cast controller dialog fragment that builds a FoxMediaRouteControllerDialog and hands it a
 * FoxMediaUiMediaController made from the hosting activity. The controller is created on each
 * onCreateControllerDialog call and disposed in onDestroy.
 */
package com.valroto.android.video.player.cast

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class FoxMediaControllerDialogFragment : MediaRouteControllerDialogFragment() {

    private var uiMediaController: FoxMediaUiMediaController? = null
    private var dialog: FoxMediaRouteControllerDialog? = null

    override fun onCreateControllerDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteControllerDialog {
        // UIMediaController needs an Activity, so a non-Activity context falls back to the
        // fragment's activity; a detached fragment leaves the controller null.
        uiMediaController = when (context) {
            is Activity -> {
                FoxMediaUiMediaController(context)
            }
            else -> {
                activity?.let { FoxMediaUiMediaController(it) }
            }
        }

        // The controller is set right after construction because the dialog binds its views only
        // when it later builds its control view.
        return dialog ?: FoxMediaRouteControllerDialog(context).also { newDialog ->
            uiMediaController?.let {
                newDialog.setUiController(it)
            }
        }
    }

    override fun onDestroy() {
        dialog = null
        uiMediaController?.dispose()
        super.onDestroy()
    }
}
