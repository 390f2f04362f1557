/*
 * Chains two asynchronous loads: metadata first, and its success hands the resolved StreamMedia to
 * the playback step, whose loader reports straight to the player. The caller's lambdas hear each
 * stage in order: onLoading, then onLoaded or an error callback, then onPlaybackLoading. A null
 * loader ends the chain at that step without any callback.
 */
package com.valroto.android.video.player

import android.content.Context
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import com.valroto.android.video.player.loaders.MediaPlaybackLoader

/**
 * Runs a FoxPlayer's loading chain: media metadata first (when asked), then playback. Each step is
 * reported through the player's dispatch functions; the playback result reaches the player as its
 * MediaPlaybackLoader.OnMediaPlaybackLoadCompleteListener.
 */
class FoxPlayerLoadingCoordinator(private val player: FoxPlayer) {

    fun loadMediaMetadata(
        context: Context,
        mediaMetadataLoader: MediaMetadataLoader?,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        mediaType: StreamMedia.MediaType,
        fromRestart: Boolean,
        restartConcurrencyMonitor: Boolean,
        onLoading: (MediaMetadataLoader.Configuration?) -> Unit,
        onLoaded: (StreamMedia, MediaMetadataLoader.Configuration?) -> Unit,
        onError: (Long, String, Boolean) -> Unit,
        onLiveAssetError: (Long, String, Boolean) -> Unit,
        onPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        val loader = mediaMetadataLoader ?: return
        val configuration = loader.metadataLoaderConfiguration
        // Only the three known media types overwrite the stream type; any other type keeps the
        // current value, and a null configuration skips the assignment.
        configuration?.streamType = when (mediaType) {
            StreamMedia.MediaType.Live -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE
            StreamMedia.MediaType.LiveRestart -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_LIVE_RESTART
            StreamMedia.MediaType.VideoOnDemand -> MediaMetadataLoader.Configuration.StreamType.STREAM_TYPE_VOD
            else -> configuration?.streamType
        }
        // LiveRestart counts as live, so its failures go to onLiveAssetError.
        val isLive = mediaType == StreamMedia.MediaType.Live || mediaType == StreamMedia.MediaType.LiveRestart
        onLoading(configuration)
        loader.loadMediaMetadata(context, configuration, object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
            override fun onMediaMetadataLoadFailure(
                errorCode: Int,
                errorMessage: String?,
                canProceedWithPlayback: Boolean,
                throwable: Throwable?
            ) {
                // The third argument inverts the listener's flag, e.g. canProceedWithPlayback
                // false passes true; a null message becomes an empty string.
                if (isLive) onLiveAssetError(errorCode.toLong(), errorMessage ?: "", !canProceedWithPlayback)
                else onError(errorCode.toLong(), errorMessage ?: "", !canProceedWithPlayback)
            }

            override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia?) {
                if (streamMedia == null) {
                    // A success without media is reported as an error with the default code, an
                    // empty message and true as the third argument, and playback never starts.
                    onError(MediaMetadataLoader.OnMediaMetadataLoadCompleteListener.DEFAULT_ERROR_CODE.toLong(), "", true)
                    return
                }
                onLoaded(streamMedia, configuration)
                loadMediaPlayback(context, mediaPlaybackLoader, streamMedia, fromRestart, onPlaybackLoading)
            }
        })
    }

    fun loadMediaPlayback(
        context: Context,
        mediaPlaybackLoader: MediaPlaybackLoader?,
        streamMedia: StreamMedia,
        fromRestart: Boolean,
        onPlaybackLoading: (StreamMedia, Boolean) -> Unit
    ) {
        val loader = mediaPlaybackLoader ?: return
        onPlaybackLoading(streamMedia, fromRestart)
        // The player receives the loader's result itself, so completion never passes back through
        // this class.
        loader.loadMediaPlayback(context, streamMedia, fromRestart, player)
    }
}
