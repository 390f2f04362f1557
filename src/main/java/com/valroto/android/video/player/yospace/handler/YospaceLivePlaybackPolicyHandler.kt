package com.valroto.android.video.player.yospace.handler

import Na.A_2
import Na.F_2
import Na.a_2

/**
 * Playback policy for live streams.
 * */
internal object YospaceLivePlaybackPolicyHandler: A_2 {

    /**
     * Live playback ignores mode changes.
     */
    override fun setPlaybackMode(mode: F_2.a_2) {
    }

    /**
     * Returning 0 is the live policy's skip answer; the seekable policy returns -1 instead.
     */
    override fun canSkip(playhead: Long, timeline: List<a_2?>, duration: Long): Int {
        return 0;
    }

    override fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<a_2?>) = true // can allow resize/fullscreen

    override fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<a_2?>) = false

    override fun canPause(playhead: Long, timeline: List<a_2?>) = false // disable paused as this is Live stream

    override fun canStop(playhead: Long, timeline: List<a_2?>) = false  // disable stop as this is Live stream

    override fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<a_2?>) = true // allow mute

    override fun didSeek(from: Long, to: Long, timeline: List<a_2?>) {}

    override fun didSkip(from: Long, to: Long, timeline: List<a_2?>) {}

    /**
     * Seeks pass through unchanged, since the live policy does not redirect seek targets.
     */
    override fun willSeekTo(position: Long, timeline: List<a_2?>, playhead: Long) = position

    override fun canClickThrough(url: String, playhead: Long, timeline: List<a_2?>) = false // disable interactive Ad

}
