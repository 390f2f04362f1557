/*
 * Seek and control policy for seekable streams. Pause, stop, resize and mute are allowed, creative
 * resize and click-through are refused, and canSkip always returns -1. willSeekTo compares the
 * requested position with the playhead, logs the gap and delegates to the rewind or fast-forward
 * lambda, which callers assign.
 */
package com.valroto.android.video.player.yospace.handler

import adsession.PlaybackPolicyHandler
import adsession.YospaceSessionHandler
import ads.vast.AdBreak
import com.valroto.android.video.player.logging.FoxLogUtil

internal object YospaceSeekablePlaybackPolicyHandler: PlaybackPolicyHandler {

    // Resolve the seek target for rewind / fast-forward; both return -1 by default
    var handleRewindSeek: (Long, List<AdBreak>, Long) -> Long = { _, _, _ -> -1 }
    /**
     * Both lambdas live on a singleton object, so an assignment applies to every user until it is
     * replaced.
     */
    var handleFastForwardSeek: (Long, List<AdBreak>, Long) -> Long = { _, _, _ -> -1 }

    override fun setPlaybackMode(mode: YospaceSessionHandler.PlaybackMode) {
    }

    private fun logPosition(message: String, position: Long, playhead: Long) {
        // difference is position minus playhead, so it is negative for a rewind.
        FoxLogUtil.FoxLogger.yospaceDebugLog("LIVE_DVR_POLICY: $message - \nposition: $position | playhead: $playhead | difference: ${position - playhead}")
    }

    override fun canSkip(playhead: Long, timeline: List<AdBreak?>, duration: Long): Int {
        return -1
    }

    override fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<AdBreak?>) = true // can allow resize/fullscreen

    override fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<AdBreak?>) = false

    override fun canPause(playhead: Long, timeline: List<AdBreak?>) = true

    override fun canStop(playhead: Long, timeline: List<AdBreak?>) = true

    override fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<AdBreak?>) = true // allow mute

    override fun didSeek(from: Long, to: Long, timeline: List<AdBreak?>) {}

    override fun didSkip(from: Long, to: Long, timeline: List<AdBreak?>) {}

    /**
     * With playhead 120000, position 90000 goes to handleRewindSeek and 150000 goes to
     * handleFastForwardSeek, while 120000 is logged as invalid and returns -1.
     */
    override fun willSeekTo(position: Long, timeline: List<AdBreak>, playhead: Long): Long {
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
                logPosition("INVALID POSITION", position, playhead)
                -1
            }
        }
    }

    override fun canClickThrough(url: String, playhead: Long, timeline: List<AdBreak?>) = false // disable interactive Ad

}
