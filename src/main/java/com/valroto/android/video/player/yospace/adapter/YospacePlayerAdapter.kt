/*
 * Declares the contract for an ExoPlayer listener that feeds ad tracking. An implementation is
 * given a FoxExoPlayer through setPlayer and a PlaybackEventHandler through
 * setPlaybackEventHandler. It reports positions from getPlayerPosition and forwards errors, view
 * size and mute changes to that handler until releaseYospace. Because it extends Player.Listener,
 * the player pushes its state callbacks into the same object. Every Player.Listener callback gets
 * an empty default body here, so an implementing class overrides only the events it tracks.
 */
package com.valroto.android.video.player.yospace.adapter

import adsession.PlaybackEventHandler
import com.valroto.android.video.player.FoxExoPlayer
import com.valroto.android.video.player.args.ErrorEvent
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

/**
 * Interface for ad tracking purpose.
 * Reports player events and the current player position to the playback event handler.
 * */
interface YospacePlayerAdapter: Player.Listener {

    /**
     * To set foxExoPlayer
     * */
    fun setPlayer(foxExoPlayer: FoxExoPlayer?)

    /**
     * To set playback event handler for ad tracking
     * */
    fun setPlaybackEventHandler(session: PlaybackEventHandler?)

    /**
     * To get playback event handler for reporting back
     * */
    fun getPlaybackEventHandler(): PlaybackEventHandler?

    /**
     * To get player position
     * */
    fun getPlayerPosition(): Long

    /**
     * For reporting player errors
     * */
    fun onError(event: ErrorEvent)

    /**
     * To release Yospace ad tracking
     * */
    fun releaseYospace()

    /**
     * For reporting changes in viewport size
     * (full screen, un full screen)
     * */
    fun onViewSizeChange(size: PlaybackEventHandler.ViewSize)

    /**
     * For reporting changes in volume
     * */
    fun onVolumeChange(isMuted: Boolean)


    /**
     * Default no-op [Player.Listener] callbacks
     * */
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    /**
     * ExoPlayer calls onEvents after the individual callbacks of the same update, so an
     * implementation handling both receives each change twice.
     */
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    /**
     * Player volume is a float from 0 to 1 and is separate from onVolumeChange above, which
     * carries only a mute flag; nothing here links the two.
     */
    override fun onVolumeChanged(volume: Float) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onRenderedFirstFrame() {}
    override fun onCues(cues: List<Cue>) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    /**
     * onPlayerError always gets a non-null error, while onPlayerErrorChanged also fires with null
     * when an error is cleared; neither one calls onError(ErrorEvent).
     */
    override fun onPlayerError(error: PlaybackException) {}
    /**
     * onLoadingChanged and onPlayerStateChanged are the older forms of onIsLoadingChanged and of
     * the play-when-ready and playback-state callbacks; an implementer overriding both forms gets
     * both calls.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    /**
     * This three-argument form carries old and new PositionInfo plus a reason such as
     * DISCONTINUITY_REASON_SEEK; the one-argument form above has only the reason.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
}
