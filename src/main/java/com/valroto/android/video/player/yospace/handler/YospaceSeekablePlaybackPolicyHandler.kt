package com.valroto.android.video.player.yospace.handler

import Na.A_2
import Na.F_2
import Na.a_2
import com.valroto.android.video.player.logging.FoxLogUtil

/**
 * Seek policy for seekable (live DVR) streams; how a rewind or fast-forward lands on ad breaks is
 * delegated to the two replaceable lambdas.
 */
internal object YospaceSeekablePlaybackPolicyHandler: A_2 {

    // Resolve the seek target for rewind / fast-forward; both return -1 by default
    var handleRewindSeek: (Long, List<a_2>, Long) -> Long = { _, _, _ -> -1 }
    /**
     * Assign these before seeks occur; the defaults make every rewind or fast-forward return -1.
     */
    var handleFastForwardSeek: (Long, List<a_2>, Long) -> Long = { _, _, _ -> -1 }

    override fun setPlaybackMode(mode: F_2.a_2) {
    }

    private fun logPosition(message: String, position: Long, playhead: Long) {
        FoxLogUtil.FoxLogger.yospaceDebugLog("LIVE_DVR_POLICY: $message - \nposition: $position | playhead: $playhead | difference: ${position - playhead}")
    }

    override fun canSkip(playhead: Long, timeline: List<a_2?>, duration: Long): Int {
        return -1
    }

    override fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<a_2?>) = true // can allow resize/fullscreen

    override fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<a_2?>) = false

    override fun canPause(playhead: Long, timeline: List<a_2?>) = true

    override fun canStop(playhead: Long, timeline: List<a_2?>) = true

    override fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<a_2?>) = true // allow mute

    override fun didSeek(from: Long, to: Long, timeline: List<a_2?>) {}

    override fun didSkip(from: Long, to: Long, timeline: List<a_2?>) {}

    /**
     * Direction is decided by comparing target and playhead: 30000 against 45000 is a rewind,
     * 60000 against 45000 a fast-forward.
     */
    override fun willSeekTo(position: Long, timeline: List<a_2>, playhead: Long): Long {
        return when {
            position < playhead -> {
                logPosition("RW", position, playhead)
                handleRewindSeek(position, timeline, playhead)
            }
            position > playhead -> {
                logPosition("FF", position, playhead)
                handleFastForwardSeek(position, timeline, playhead)
            }
            else -> {
                // A target equal to the playhead is treated as no seek and returns -1 without
                // calling either handler.
                logPosition("INVALID POSITION", position, playhead)
                -1
            }
        }
    }

    override fun canClickThrough(url: String, playhead: Long, timeline: List<a_2?>) = false // disable interactive Ad

}
