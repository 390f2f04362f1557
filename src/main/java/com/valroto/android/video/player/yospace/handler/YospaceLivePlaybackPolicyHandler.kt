package com.valroto.android.video.player.yospace.handler

import adsession.PlaybackPolicyHandler
import adsession.YospaceSessionHandler
import ads.vast.AdBreak

/**
 * Playback policy for live streams.
 * */
internal object YospaceLivePlaybackPolicyHandler: PlaybackPolicyHandler {

    /**
     * Live playback ignores mode changes.
     */
    override fun setPlaybackMode(mode: YospaceSessionHandler.PlaybackMode) {
    }

    /**
     * Returning 0 is the live policy's skip answer; the seekable policy returns -1 instead.
     */
    override fun canSkip(playhead: Long, timeline: List<AdBreak?>, duration: Long): Int {
        return 0;
    }

    override fun canResize(fullScreen: Boolean, playhead: Long, timeline: List<AdBreak?>) = true // can allow resize/fullscreen

    override fun canResizeCreative(expand: Boolean, playhead: Long, timeline: List<AdBreak?>) = false

    override fun canPause(playhead: Long, timeline: List<AdBreak?>) = false // disable paused as this is Live stream

    override fun canStop(playhead: Long, timeline: List<AdBreak?>) = false  // disable stop as this is Live stream

    override fun canChangeVolume(mute: Boolean, playhead: Long, timeline: List<AdBreak?>) = true // allow mute

    override fun didSeek(from: Long, to: Long, timeline: List<AdBreak?>) {}

    override fun didSkip(from: Long, to: Long, timeline: List<AdBreak?>) {}

    /**
     * Seeks pass through unchanged, since the live policy does not redirect seek targets.
     */
    override fun willSeekTo(position: Long, timeline: List<AdBreak?>, playhead: Long) = position

    override fun canClickThrough(url: String, playhead: Long, timeline: List<AdBreak?>) = false // disable interactive Ad

}
