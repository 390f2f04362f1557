/*
 * Tracks the playhead of a seekable stream for ad reporting, using FoxExoPlayer's PTS time
 * converted from its ExoPlayer position. A play-when-ready change while READY that maps to START
 * or RESUME starts a 250 ms Timer. That Timer hops to the main looper and sends the position to
 * the handler's playheadUpdate and to onPlayheadUpdate. Other event types, STATE_ENDED and
 * releaseYospace cancel it, and seeks are sent as SEEK events with the same position.
 */
package com.valroto.android.video.player.yospace.adapter

import adsession.PlaybackEventHandler
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import java.util.Timer
import java.util.TimerTask

/**
 * onPlayheadUpdate gets the same position the handler receives, once per timer tick and once per
 * seek.
 */
internal class YospaceSeekablePlayerAdapter(
    val onPlayheadUpdate: (Long) -> Unit
): YospaceAbstractPlayerAdapter() {

    /**
     * At most one Timer exists at a time, because addPlayheadObserver cancels the previous one
     * before creating another; null means no ticks are scheduled.
     */
    private var playheadTimer: Timer? = null

    private fun isStartingPlayback(event: PlaybackEventHandler.EventType): Boolean {
        return event == PlaybackEventHandler.EventType.START
                || event == PlaybackEventHandler.EventType.RESUME
    }

    /**
     * These empty bodies replace whatever the base class supplies, so only the seek discontinuity,
     * play-when-ready and playback-state callbacks below do work here.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cues: List<Cue>) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onCues(cueGroup: CueGroup) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only seeks are reported; auto transitions, seek adjustments, skips and removals are
        // ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {

            // The position is read from the player after the seek rather than taken from
            // newPosition, so it is in the same PTS time as the timer ticks.
            val position = getPlayerPosition()
            playbackEventHandler?.sendEvent(PlaybackEventHandler.EventType.SEEK, position)

            onPlayheadUpdate(position)
        }
    }


    private fun addPlayheadObserver(){
        removePlayheadObserver()

        playheadTimer = Timer()
        // Delay 0 and period 250 ms give a first tick at once, then about four per second, each
        // timed from when the previous one ran.
        playheadTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The Timer runs on its own thread, so each tick posts to the main looper and
                // reads the player there.
                Handler(Looper.getMainLooper()).post {
                    val playerPosition = getPlayerPosition()
                    playbackEventHandler?.playheadUpdate(playerPosition)
                    onPlayheadUpdate(playerPosition)
                }
            }
        }, 0, 250)
    }

    private fun getPlayerPositionForHlsStream(): Long {
        // With no player set this yields 0, so a tick before setPlayer reports position 0.
        return player?.let { player ->
            player.convertExoPositionToPTSTime(player.exoCurrentPosition)
        } ?: 0
    }

    private fun removePlayheadObserver(){
        // Cancelling stops future ticks, but a tick already posted to the main looper still runs.
        playheadTimer?.cancel()
        playheadTimer = null
    }

    override fun getPlayerPosition(): Long {
        return getPlayerPositionForHlsStream()
    }

    // Releasing ad tracking also stops the playhead timer, whose thread would otherwise tick on.
    override fun releaseYospace() {
        removePlayheadObserver()
        super.releaseYospace()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        player?.let {
            // Outside STATE_READY a play-when-ready change leaves the timer as it is; for example,
            // pausing while buffering keeps it ticking.
            if (it.playbackState == Player.STATE_READY) {
                if (isStartingPlayback(getPlaybackEventType(playWhenReady))){
                    // This class starts the timer only here, so reaching READY with playWhenReady
                    // already true does not by itself start it.
                    addPlayheadObserver()
                } else {
                    removePlayheadObserver()
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED){
            removePlayheadObserver()
        }
        super.onPlaybackStateChanged(playbackState)
    }
}
