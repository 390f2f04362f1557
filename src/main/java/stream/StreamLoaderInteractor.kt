/*
 * Turns a StreamRequest into StreamMedia, one asset at a time, and publishes Loading, then Success
 * or Error, on a StateFlow. Each load first records its request in pending.
 */
package stream

import asset.Asset
import com.valroto.android.video.player.args.StreamMedia
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import player.PreviewType

/**
 * Loads the streams that the screens ask to play and gives the outcome as state: each asset's stream
 * media from the video API ([loadStreamMedia]), then the streams to play (ready for the player screen,
 * but a preview's, [PreviewType], which plays inline), or the error. The last request is kept in [pending].
 */
class StreamLoaderInteractor(private val loadStreamMedia: suspend (Asset) -> StreamMedia) {
    private val mutableState = MutableStateFlow<StreamLoadResult>(StreamLoadResult.Idle)
    val state: StateFlow<StreamLoadResult> = mutableState.asStateFlow()

    var pending: StreamRequest? = null
        private set

    suspend fun load(request: StreamRequest, mode: StreamLoaderMode, gamInfo: GamInfo?, positionMs: Long = 0L) {
        pending = request
        mutableState.value = StreamLoadResult.Status(StreamLoadStatus.Loading)
        mutableState.value = try {
            // Assets load one after another in list order; an exception from any of them ends the
            // whole load as Error.
            val streams = request.assets.map { loadStreamMedia(it) }
            // the first stream plays from positionMs (FoxPlayer starts a video at its content position)
            streams.getOrNull(request.startIndex)?.contentPosition = positionMs
            StreamLoadResult.Success(mode !is PreviewType, StreamLoadResult.Play(streams, request.startIndex))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            StreamLoadResult.Error(e)
        }
    }
}
