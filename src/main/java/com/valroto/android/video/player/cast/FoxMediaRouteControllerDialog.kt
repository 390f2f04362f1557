/*
 * Media route controller dialog that replaces the stock control area with a custom layout showing
 * the cast item's title, subtitle, key art and loading state. The views are looked up once when
 * the control view is inflated, and each one found is then bound to the FoxMediaUiMediaController.
 * setUiController must be called before the control view is created; otherwise bindController
 * finds no controller and no view is bound.
 */
package com.valroto.android.video.player.cast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.valroto.android.video.player.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints

class FoxMediaRouteControllerDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = 0
) : MediaRouteControllerDialog(context, theme) {

    /**
     * Set through setUiController; while it is null, bindController binds nothing.
     */
    private var uiMediaController: FoxMediaUiMediaController? = null

    private var titleTextView: TextView? = null
    private var subtitleTextView: TextView? = null
    private var noMediaTextView: TextView? = null
    private var keyartImageView: ImageView? = null
    private var loadingProgressView: ProgressBar? = null

    @SuppressLint("InflateParams")
    override fun onCreateMediaControlView(savedInstanceState: Bundle?): View {
        val controlView = layoutInflater.inflate(R.layout.fox_media_route_controller_controls_dialog, null).apply {
            initViews(this)
        }

        // Must follow initViews, since bindController binds only the view fields that initViews
        // filled.
        bindController(controlView)

        return controlView
    }


    private fun initViews(controls: View) {
        // A missing id or a view of another type leaves the field null, and that view is then
        // skipped in bindController.
        titleTextView = controls.findViewById<View>(R.id.titleView) as? TextView
        subtitleTextView = controls.findViewById<View>(R.id.subTitleView) as? TextView
        noMediaTextView = controls.findViewById<View>(R.id.noMediaTextView) as? TextView
        keyartImageView = controls.findViewById<View>(R.id.programArtImageView) as? ImageView
        loadingProgressView = controls.findViewById<View>(R.id.loadingView) as? ProgressBar
    }

    private fun bindController(controls: View) {
        this.uiMediaController?.let {
            it.bindViewToUIController(controls, it.foxMediaUiController)
            titleTextView?.let { titleView ->
                it.bindTextViewToMetadataOfCurrentItem(
                    titleView,
                    MediaMetadata.KEY_TITLE
                )
            }

            subtitleTextView?.let { subtitleView ->
                it.bindTextViewToSmartSubtitle(
                    subtitleView
                )
            }

            keyartImageView?.let { keyartView ->
                it.bindImageViewToImageOfCurrentItem(
                    keyartView,
                    ImageHints(
                        2,
                        200,
                        300
                    ),
                    R.drawable.placeholder_loading
                )
            }

            loadingProgressView?.let { progressBar ->
                it.bindViewToLoadingIndicator(progressBar)
            }
        }
    }

    fun setUiController(foxMediaUiMediaController: FoxMediaUiMediaController) {
        uiMediaController = foxMediaUiMediaController
    }
}
