/*
 * Holds playback-control flags; each defaults to false except physical playback controls, which
 * default to true.
 */
package com.valroto.android.video.player.api.entities

data class VideoPlaybackControlsState(
    val shouldEnableLivePHMControls: Boolean = false,
    val shouldEnableVODScrubbingControls: Boolean = false,
    val doNotShowPlayerControls: Boolean = false,
    val shouldEnablePhysicalPlaybackControls: Boolean = true,
)
