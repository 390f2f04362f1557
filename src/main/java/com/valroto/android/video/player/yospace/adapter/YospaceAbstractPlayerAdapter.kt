package com.valroto.android.video.player.yospace.adapter

import adsession.PlaybackEventHandler
import adsession.PlaybackEventHandler.EventType
import adsession.SessionFactory
import adsession.YospaceSessionHandler
import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.logging.FoxLogUtil.FoxLogger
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

abstract class YospaceAbstractPlayerAdapter : YospacePlayerAdapter {

    internal var playbackEventHandler: PlaybackEventHandler? = null
    internal var player: FoxExoPlayer? = null
    private var lastPlaybackState = Player.STATE_IDLE
    private var isPaused = false

    override fun releaseYospace() {
        // STOP is sent before shutdown so the session sees the final position while it is still
        // alive.
        playbackEventHandler?.sendEvent(PlaybackEventHandler.EventType.STOP, getPlayerPosition())
        (playbackEventHandler as? YospaceSessionHandler)?.let {
            FoxLogger.yospaceDebugLog("Yospace session shut down")
            it.shutdown()
            playbackEventHandler = null
        } ?: SessionFactory.shutdown()
    }

    override fun setPlaybackEventHandler(session: PlaybackEventHandler?) {
        playbackEventHandler = session
    }

    override fun getPlaybackEventHandler() = playbackEventHandler

    override fun onPlayerError(error: PlaybackException) {
        // no op
    }

    /**
     * Handle errors triggered by yospace adapter
     */
    override fun onError(event: ErrorEvent) {
        FoxLogger.yospaceDebugLog("An error occurred: ${event.error}")
        // Report the playback as stopped to the session
        playbackEventHandler?.sendEvent(PlaybackEventHandler.EventType.STOP, event.position)
    }

    override fun onViewSizeChange(size: PlaybackEventHandler.ViewSize) {
        FoxLogger.yospaceDebugLog("Player size changed to ${size.name}")
        playbackEventHandler?.onViewSizeChange(size)
    }

    override fun onVolumeChange(isMuted: Boolean) {
        FoxLogger.yospaceDebugLog(if (isMuted) "Stream was muted" else "Stream was unmuted")
        playbackEventHandler?.onVolumeChange(isMuted)
    }

    /**
     * Called whenever the player's playWhenReady changes
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Without a handler no event is built, so the paused flag is not changed by events that go
        // nowhere.
        if (playbackEventHandler == null) return // if evenhandler is not set do nothing.
        // Play and pause are reported only once the player is ready; state changes call back in
        // here, so a change made while buffering is reported when READY is reached.
        if (player?.playbackState == Player.STATE_READY) {
            val eventType = getPlaybackEventType(playWhenReady)
            playbackEventHandler?.sendEvent(eventType, getPlayerPosition())
        }
    }

    /**
     * Called whenever the player playback state changed
     */
    override fun onPlaybackStateChanged(state: Int) {
        // IDLE is ignored entirely, so lastPlaybackState never holds IDLE after the first non-idle
        // state.
        if (state == Player.STATE_IDLE) return
        playbackEventHandler?.let {
            val eventType = when {
                state == Player.STATE_ENDED -> EventType.STOP
                // STALL fires only on entering buffering, and repeated BUFFERING callbacks send
                // nothing more.
                state == Player.STATE_BUFFERING && lastPlaybackState != Player.STATE_BUFFERING -> EventType.STALL
                // CONTINUE is sent only when READY follows BUFFERING, so READY after ENDED or on
                // first load sends no CONTINUE.
                state == Player.STATE_READY && lastPlaybackState == Player.STATE_BUFFERING -> EventType.CONTINUE
                else -> null
            }
            if (eventType != null && playbackEventHandler != null) {
                playbackEventHandler?.sendEvent(eventType, getPlayerPosition())
            }
            // The state must be saved before the re-check below, which reads the player's own
            // state rather than this value.
            lastPlaybackState = state
            // This replays playWhenReady after every non-idle state change, so the session
            // receives START, RESUME or PAUSE once READY is reached; 4 is passed as the reason.
            onPlayWhenReadyChanged(player?.playWhenReady == true, 4)
        }
    }

    /**
     * This is stateful. PAUSE sets isPaused, and the next play returns RESUME and clears it. Plays
     * with no pause in between return START, so START can repeat.
     */
    internal fun getPlaybackEventType(playWhenReady: Boolean) = when {
        playWhenReady && isPaused -> {
            isPaused = false
            EventType.RESUME
        }

        playWhenReady && !isPaused -> {
            EventType.START
        }

        else -> {
            isPaused = true
            EventType.PAUSE
        }
    }

    /**
     * Called whenever the cues change
     *
     */
    override fun onCues(cueGroup: CueGroup) {
        // No op
    }

    /**
     * Called whenever the playback position jumps
     *
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // No op
    }

    override fun setPlayer(foxExoPlayer: FoxExoPlayer?) {
        player = foxExoPlayer
    }

    /* Monitor changes */

    override fun onAudioAttributesChanged(attributes: AudioAttributes) {
        // no need to monitor audio. So no logic here
    }

    override fun onVolumeChanged(volume: Float) {
        // no need to monitor volume changes. So no logic here
    }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        // no need to monitor audio. So no logic here
    }

    override fun onMetadata(metadata: Metadata) {
        // no need to monitor metadata. So no logic here
    }

    override fun onRenderedFirstFrame() {
        // no need to monitor rendering changes. So no logic here
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // no need to monitor timeline changes. So no logic here
    }

    override fun onTracksChanged(tracks: Tracks) {
        // no need to monitor track selection. So no logic here
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // no need to monitor track selection. So no logic here
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // no need to monitor loading changes. So no logic here
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
        // no need to monitor available commands. So no logic here
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // no need to monitor events. So no logic here
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // no need to monitor playing state changes. So no logic here
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // no need to monitor media item transitions. So no logic here
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // no need to monitor playlist metadata. So no logic here
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // no need to monitor repeat mode. So no logic here
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // no need to monitor shuffle mode. So no logic here
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // no need to monitor player errors. So no logic here
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // no need to monitor playback parameters. So no logic here
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // no need to monitor seek back increment. So no logic here
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // no need to monitor seek forward increment. So no logic here
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // no need to monitor max seek to previous position. So no logic here
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // no need to monitor media metadata changes. So no logic here
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // no need to monitor device info changes. So no logic here
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // no need to monitor device volume changes. So no logic here
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCues(cues: List<Cue>) {
        // no need to monitor cue changes. So no logic here
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // no need to monitor surface size changes. So no logic here
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // no need to monitor video size changes. So no logic here
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // no need to monitor silence change. So no logic here
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        //NoOp
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onLoadingChanged(isLoading: Boolean) {
        // no op
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // no op
    }

    /**
     * Called to report suppression reason change.
     *
     * @param playbackSuppressionReason The current [playback suppression][PlaybackSuppressionReason].
     */
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // no op
    }
}
