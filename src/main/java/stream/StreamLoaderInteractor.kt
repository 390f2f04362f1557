package stream

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads the streams that the screens ask to play and gives the outcome as state. The last request
 * waits in [pending] for the video SDK's playback loader.
 */
class StreamLoaderInteractor {
    private val mutableState = MutableStateFlow<StreamLoadResult>(StreamLoadResult.Idle)
    val state: StateFlow<StreamLoadResult> = mutableState.asStateFlow()

    var pending: StreamRequest? = null
        private set

    suspend fun load(request: StreamRequest, mode: StreamLoaderMode, gamInfo: GamInfo?, positionMs: Long) {
        pending = request
        mutableState.value = StreamLoadResult.Status(StreamLoadStatus.Loading)
    }
}
