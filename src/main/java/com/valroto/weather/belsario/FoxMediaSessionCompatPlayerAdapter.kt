/*
 * Adapts the TV player for Belsario: the media session base class takes the commands, while the
 * overrides here build the reported status from the listener's positions and play state.
 */
package com.valroto.weather.belsario

import android.support.v4.media.session.MediaSessionCompat
import tv.belsario.screen.api.Belsario
import tv.belsario.screen.api.adapter.MediaSessionCompatPlayerAdapter
import tv.belsario.screen.api.messages.PlaybackStatus
import tv.belsario.screen.api.messages.VideoStatus

/**
 * The TV player as Belsario sees it: commands go to the player's media session, and its status is
 * read from the watch screen through the listener.
 */
class FoxMediaSessionCompatPlayerAdapter(
    mediaSessionCompat: MediaSessionCompat,
    private val playerListener: PlayerListener,
) : MediaSessionCompatPlayerAdapter(mediaSessionCompat) {

    /** What the watch screen knows of its player. */
    interface PlayerListener {
        fun getCurrentPosition(): Long
        fun isClosedCaptioning(): Boolean
        fun getDuration(): Long
        fun getCurrentDuration(): Long
        fun getContentPosition(): Long
        fun isAdPlaying(): Boolean
        fun isContentPlaying(): Boolean
        fun toggleClosedCaptions()
    }

    /**
     * An ad that is playing counts as video playing, so the status reads PLAYING during ads.
     */
    override fun isVideoPlaying(): Boolean = playerListener.isContentPlaying() || playerListener.isAdPlaying()

    /**
     * The guid is null when Belsario has no current video info.
     */
    override fun getVideoStatus(): VideoStatus = VideoStatus(Belsario.getInstance().videoInfo?.guid).apply {
        mPlaybackStatus = if (isVideoPlaying()) PlaybackStatus.PLAYING else PlaybackStatus.PAUSED
        positionMs = playerListener.getContentPosition()
        // A duration of 0 or less falls back to the current duration: getDuration 0 and
        // getCurrentDuration 30000 report 30000.
        durationMs = playerListener.getDuration().takeIf { it > 0 } ?: playerListener.getCurrentDuration()
    }
}
