/*
 * A sealed set of playback states; Initial carries no data, and the other two carry progress or
 * first-frame details.
 */
package com.valroto.android.video.player.uistates

sealed class PlaybackStates {

    object Initial : PlaybackStates()

    /**
     * All three values default to 0.
     */
    data class LiveContentPlaybackProgress(
        val playbackCurrentPositionInContentDuration: Long = 0,
        val playbackCurrentPositionInRealWorldClock: Long = 0,
        val contentDuration: Long = 0
    ) : PlaybackStates()

    data class FirstFrameRendered(val isAd: Boolean) : PlaybackStates()
}
