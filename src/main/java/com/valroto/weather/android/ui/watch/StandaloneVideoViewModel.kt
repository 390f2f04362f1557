/*
 * Reads the stream id and type from saved state at creation. It lazily maps the type to the
 * factory's PlayerType and builds the player parameters once, with autoplay on and the screen's
 * control options.
 */
package com.valroto.weather.android.ui.watch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valroto.android.video.player.DefaultPlayerFragmentParameters

/**
 * Player parameters for the stream named by the screen's arguments `streamId` and `streamType`.
 */
class StandaloneVideoViewModel(
    savedState: SavedStateHandle,
    private val playerParametersFactory: PlayerParametersFactory,
) : ViewModel() {
    /**
     * requireNotNull throws at creation when either argument is missing, so the screen cannot
     * start without both.
     */
    private val streamId: String = requireNotNull(savedState["streamId"])
    private val streamType: StandaloneVideoFragment.StreamType = requireNotNull(savedState["streamType"])

    val playerParameters: DefaultPlayerFragmentParameters by lazy {
        val playerType =
            when (streamType) {
                StandaloneVideoFragment.StreamType.VOD -> PlayerParametersFactory.PlayerType.VOD
                StandaloneVideoFragment.StreamType.LIVESTREAM -> PlayerParametersFactory.PlayerType.LIVESTREAM
            }
        // The player shows its back button, controls and mute button, handles orientation itself,
        // and hides the full-screen button.
        playerParametersFactory.buildParameters(
            videoId = streamId,
            playerType = playerType,
            autoPlay = true,
            playerConfig = {
                showFullScreenButton(false)
                showBackButton(true)
                handleOrientation(true)
                shouldShowPlayerControls(true)
                showMuteButton(true)
            },
        )
    }
}
