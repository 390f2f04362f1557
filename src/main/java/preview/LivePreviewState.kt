package preview

import android.content.Context
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.StreamMedia
import config.ConfigInteractor
import config.ConfigState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import player.PreviewPlayerFragment
import player.PreviewType
import stream.GamInfo
import stream.StreamLoadResult
import stream.StreamLoadStatus
import stream.StreamLoaderInteractor
import stream.StreamRequest

/**
 * What a live preview shows and plays: its request to the stream loader, the stream media that
 * comes back for it (a preview load, which does not open the player screen), and its player.
 */
class LivePreviewState(
    val configInteractor: ConfigInteractor,
    val streamLoaderInteractor: StreamLoaderInteractor,
) {
    var previewType: PreviewType = PreviewType.Default
    var position: Int = 0
    var sectionTitle: String? = null
    var streamRequest: StreamRequest? = null
    var streamMedia: StreamMedia? = null
        private set
    var onStreamMediaLoaded: ((StreamMedia) -> Unit)? = null

    /** The ad ids the preview's stream is asked with: a preview selects none. */
    val streamFormat = StreamFormat()

    class StreamFormat {
        val selected: StateFlow<GamInfo?> = MutableStateFlow(null)
    }

    val isLoading: Flow<Boolean> = streamLoaderInteractor.state.map {
        it is StreamLoadResult.Status && it.status is StreamLoadStatus.Loading
    }

    /** Follows the stream loader's answers in the given scope, the preview's while it is shown. */
    fun collectLoads(scope: CoroutineScope) {
        scope.launch {
            streamLoaderInteractor.state.collect {
                // only the answer to this preview's own request
                if (it is StreamLoadResult.Success && !it.isReady && streamRequest != null &&
                    streamLoaderInteractor.pending == streamRequest
                ) {
                    // each load of the same stream answers anew: the player is attached once a stream
                    it.play.streams.getOrNull(it.play.startIndex)?.takeIf { media -> streamMedia == null || media.id != streamMedia?.id }?.let { media ->
                        streamMedia = media
                        onStreamMediaLoaded?.invoke(media)
                    }
                }
            }
        }
    }

    /** A player of the preview's stream media, once the config is ready and the media is loaded. */
    fun media3Preview(context: Context, eventListeners: List<Any>): PreviewPlayerFragment? {
        val media = streamMedia ?: return null
        if (configInteractor.state.value !is ConfigState.Ready) return null
        return configInteractor.playerFactory()
            .createPlayer(media, context, eventListeners.filterIsInstance<ParcelableEventListener>(), true) as PreviewPlayerFragment
    }
}
