package com.valroto.android.video.player.flowsproviders

import com.valroto.android.video.player.uistates.PlaybackStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the latest playback state and passes each update to a registered [PlaybackStateListener].
 */
object PlaybackStateFlowProvider {
    private var collectionJob: Job? = null
    /**
     * Starts at Initial, so a new collector always receives that or the latest state at once.
     */
    private val _playbackStateFlow: MutableStateFlow<PlaybackStates> = MutableStateFlow(PlaybackStates.Initial)
    private val playbackStateFlow: StateFlow<PlaybackStates> = _playbackStateFlow
    /**
     * The listener always runs on the main thread; this scope is never cancelled, only the job
     * inside it.
     */
    private val customScope = CoroutineScope(Dispatchers.Main)

    /**
     * Starts collecting states emitted to [playbackStateFlow], cancelling any previous collection.
     * [stateListener] is called each time a new state is emitted.
     */
    @JvmStatic
    fun collectStateFlow(stateListener: PlaybackStateListener) {
        // Only one listener is served at a time; registering another replaces the previous one.
        collectionJob?.cancel()
        collectionJob = customScope.launch {
            playbackStateFlow.collect {playbackState ->
                stateListener.onPlaybackStateChanged(playbackState)
            }
        }
    }

    @JvmStatic
    fun stopCollecting() {
        collectionJob?.cancel()
        collectionJob = null
    }

    /**
     * Publishes [newState] to the state flow.
     */
    @JvmStatic
    fun emitToStateFlow(newState: PlaybackStates) {
        // Equal consecutive values are merged by StateFlow, so repeating the current state does
        // not call the listener again.
        _playbackStateFlow.value = newState
    }
}
