package stream

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads the streams that the screens ask to play and gives the outcome as state.
 */
class StreamLoaderInteractor {
    private val mutableState = MutableStateFlow<StreamLoadResult>(StreamLoadResult.Idle)
    val state: StateFlow<StreamLoadResult> = mutableState.asStateFlow()
}
