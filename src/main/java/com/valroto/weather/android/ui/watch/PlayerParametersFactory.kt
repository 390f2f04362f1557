/*
 * Turns a video id and a player type into DefaultPlayerFragmentParameters. buildParameters maps
 * the type to a stream media type, reads the client configuration once, and derives the player
 * screen URL. It hands that configuration to every loader and then applies the caller's options.
 * Each call builds fresh loaders, so no two players share them.
 */
package com.valroto.weather.android.ui.watch

import android.content.Context
import app.watch.PlayerClientConfigurationRepository
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultBookMarkLoader
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.SegmentEventListener

/**
 * Builds the player parameters for one video: its stream media (an on-demand video or a live
 * stream, by id), the video API loaders that fetch its metadata and then its playback, and the
 * screen's player options.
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
        // VOD becomes on-demand media and LIVESTREAM live media. The when is exhaustive, so a new
        // PlayerType will not compile until it is mapped here.
        val mediaType =
            when (playerType) {
                PlayerType.VOD -> StreamMedia.MediaType.VideoOnDemand
                PlayerType.LIVESTREAM -> StreamMedia.MediaType.Live
            }
        val clientConfiguration = playerClientConfigurationRepository.clientConfiguration()
        // The item's player screen on the video API: a video by id, a live stream by its listing.
        // The playback loader resolves it to the pre-play answer; the metadata loader is handed it
        // too, since the player gives that loader its last configuration, none before a first load.
        val playerScreenUrl = clientConfiguration.baseApiUrl.trimEnd('/') + "/" +
            (if (playerType == PlayerType.LIVESTREAM) ClientConfiguration.LISTINGS_URL else ClientConfiguration.VIDEO_URL) +
            videoId
        // The URL is the base with trailing slashes trimmed, then one slash, the listings or video
        // path, and the id with no separator of its own. Live media is marked live now and also
        // gets the URL as its live player screen URL, which stays null for VOD.
        val streamMedia = ParcelableStreamMedia.Builder(mediaType, videoId)
            .setIsLiveNow(playerType == PlayerType.LIVESTREAM)
            .setPlayerScreenUrl(playerScreenUrl)
            .setLivePlayerScreenUrl(if (playerType == PlayerType.LIVESTREAM) playerScreenUrl else null)
            .build()
        // Only this loader gets its own configuration object; the other loaders are built from the
        // client configuration alone.
        val metadataLoader = DefaultMediaMetadataLoader(clientConfiguration).apply {
            metadataConfiguration = MediaMetadataLoader.Configuration().apply { this.playerScreenUrl = playerScreenUrl }
        }
        // playerConfig runs after every setter above, so a caller can override any of them,
        // including the loaders and event listeners. autoPlay reaches the player only through the
        // event listener.
        return DefaultPlayerFragmentParameters.Builder(streamMedia)
            .setMediaMetadataLoader(metadataLoader)
            .setMediaPlaybackLoader(DefaultMediaPlaybackLoader(clientConfiguration))
            .setFilmStripLoader(DefaultFilmStripLoader(clientConfiguration))
            .setBookmarkLoader(DefaultBookMarkLoader(clientConfiguration))
            .setEventListeners(listOf(SegmentEventListener(autoPlay)))
            .apply(playerConfig)
            .build()
    }
}
