/*
 * Turns assets into playable players in two steps. loadStreamMedia builds a url from the
 * configured base and the kind of asset, then bridges the SDK's callback loader into a suspend
 * call. createPlayer wraps the resulting StreamMedia in fragment parameters, with metadata and
 * playback loaders from the same configuration. Live assets and live channels share the listings
 * path, while a video uses its own url when it has one.
 */
package player

import android.content.Context
import asset.Asset
import asset.LiveAsset
import asset.VodAsset
import channel.LiveChannel
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.services.DefaultMediaLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Builds the TV's players and their streams on the video API that the config names (its
 * `apis.player`): an asset's stream media comes from the video API (a live stream by its listing,
 * a video by its id or url); a player plays one stream media through the SDK's loaders.
 */
class PlayerFactory(private val clientConfiguration: ClientConfiguration) {

    /** The stream media of an asset, from the video API; fails on a fatal load failure. */
    suspend fun loadStreamMedia(context: Context, asset: Asset): StreamMedia {
        // Normalises the base to exactly one trailing slash, e.g. a base of "api//" or "api"
        // becomes "api/".
        val base = clientConfiguration.baseApiUrl.trimEnd('/') + "/"
        // Any other asset type fails at once with IllegalArgumentException, before any load is
        // started.
        val url = when (asset) {
            is LiveAsset -> base + ClientConfiguration.LISTINGS_URL + asset.streamId
            is VodAsset -> asset.url ?: (base + ClientConfiguration.VIDEO_URL + asset.mediaId)
            is LiveChannel -> base + ClientConfiguration.LISTINGS_URL + asset.streamId
            else -> throw IllegalArgumentException("no stream media for $asset")
        }
        // The coroutine stays suspended until a callback resumes it; no cancel handler is
        // registered, so a cancelled wait leaves the SDK load running and its later callbacks must
        // check isActive.
        return suspendCancellableCoroutine { continuation ->
            DefaultMediaLoader(context, clientConfiguration).loadMediaByUrl(url, object : MediaMetadataLoader.OnMediaMetadataLoadCompleteListener {
                override fun onMediaMetadataLoadSuccess(streamMedia: StreamMedia?) {
                    // Returning when inactive avoids resuming a continuation that was cancelled or
                    // already resumed by a failure.
                    if (!continuation.isActive) return
                    // A null media counts as a failure and is raised as an IOException naming the
                    // url.
                    if (streamMedia != null) continuation.resume(streamMedia)
                    else continuation.resumeWithException(IOException("no stream media at $url"))
                }

                // A failure with a cause ends the load; the ones without (no player screen url) come
                // before the item's success.
                override fun onMediaMetadataLoadFailure(errorCode: Int, errorMessage: String?, canProceedWithPlayback: Boolean, throwable: Throwable?) {
                    // Failures without a throwable are ignored and the wait goes on; with one, the
                    // error code and message become an IOException that wraps it.
                    if (throwable != null && continuation.isActive) continuation.resumeWithException(IOException("$errorCode $errorMessage for $url", throwable))
                }
            })
        }
    }

    /**
     * A player of the stream media, on the video API's metadata and playback loaders. [isLivePreview]:
     * an inline preview's player.
     */
    fun createPlayer(
        streamMedia: StreamMedia,
        context: Context,
        eventListeners: List<ParcelableEventListener>,
        isLivePreview: Boolean,
    ): TvPlayerFragment {
        // The metadata loader is given the stream's player screen url before the parameters are
        // built.
        val metadataLoader = DefaultMediaMetadataLoader(clientConfiguration).apply {
            metadataConfiguration = MediaMetadataLoader.Configuration().apply { playerScreenUrl = streamMedia.playerScreenUrl }
        }
        val parameters = DefaultPlayerFragmentParameters.Builder(streamMedia)
            .setMediaMetadataLoader(metadataLoader)
            .setMediaPlaybackLoader(DefaultMediaPlaybackLoader(clientConfiguration))
            .setEventListeners(eventListeners)
            .setIsLivePreview(isLivePreview)
            .build()
        // Preview and full players differ only in the fragment class handed to newInstance; both
        // get the same parameters.
        return TvPlayerFragment.newInstance(parameters, if (isLivePreview) PreviewPlayerFragment() else TvPlayerFragment())
    }
}
