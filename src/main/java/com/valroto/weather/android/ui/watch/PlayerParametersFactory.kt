package com.valroto.weather.android.ui.watch

import android.content.Context
import app.watch.PlayerClientConfigurationRepository
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia

/**
 * Builds the player parameters for one video: its stream media (an on-demand video or a live
 * stream, by id) and the screen's player options.
 */
class PlayerParametersFactory(
    private val context: Context,
    private val playerClientConfigurationRepository: PlayerClientConfigurationRepository,
) {
    enum class PlayerType { VOD, LIVESTREAM }

    /**
     * [autoPlay]: the player starts playback on its own once the item is ready.
     */
    fun buildParameters(
        videoId: String,
        playerType: PlayerType,
        autoPlay: Boolean,
        playerConfig: DefaultPlayerFragmentParameters.Builder.() -> Unit = {},
    ): DefaultPlayerFragmentParameters {
        val mediaType =
            when (playerType) {
                PlayerType.VOD -> StreamMedia.MediaType.VideoOnDemand
                PlayerType.LIVESTREAM -> StreamMedia.MediaType.Live
            }
        val streamMedia = ParcelableStreamMedia.Builder(mediaType, videoId).setIsLiveNow(playerType == PlayerType.LIVESTREAM).build()
        return DefaultPlayerFragmentParameters.Builder(streamMedia).apply(playerConfig).build()
    }
}
