/*
 * Translates ExoPlayer analytics callbacks into Conviva player-state reports. One field holds the
 * last mapped state. The init block, onIsPlayingChanged and onPlaybackStateChanged recompute that
 * state from the playback state, playWhenReady and isPlaying, then report it to the Conviva client
 * and log it. onPlayerError sets STOPPED directly and reports it. Every other AnalyticsListener
 * callback is overridden with an empty body and reports nothing.
 */
package com.valroto.android.video.player.listener.conviva

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import com.google.android.exoplayer2.analytics.AnalyticsListener

import com.google.android.exoplayer2.audio.AudioAttributes

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation

import com.google.android.exoplayer2.video.VideoSize

import android.util.Log

import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup

import com.google.android.exoplayer2.metadata.Metadata

import java.io.IOException

// Class implementing Conviva event listener for ExoPlayer
internal class FoxConvivaExoPlayerListener(
    private val exoPlayer: ExoPlayer,
    private val convivaClient: ConvivaVideoAnalytics
) : AnalyticsListener {

    // Initial player state for Conviva
    private var _playerState: ConvivaSdkConstants.PlayerState = ConvivaSdkConstants.PlayerState.STOPPED

    /**
     * Runs at construction, so Conviva gets a state at once even if the player is already
     * buffering or playing when the listener is created. The STOPPED default of the field is
     * overwritten before that first report.
     */
    init {
        // Update player state and notify Conviva analytics based on the initial ExoPlayer playback state
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    // Overrides for ExoPlayer event handling methods

    // ExoPlayer state changes

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        // The isPlaying argument is ignored, because updatePlayerState reads exoPlayer.isPlaying
        // itself. The current playbackState is passed in, since this callback carries no state.
        // Without this callback a pause during STATE_READY would go unreported, because the
        // playback state stays READY.
        updatePlayerStateAndNotifyAnalytics(exoPlayer.playbackState)
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        // Uses the state from the callback rather than exoPlayer.playbackState. For READY, the
        // choice between PLAYING, BUFFERING and PAUSED still reads playWhenReady and isPlaying
        // from the player.
        updatePlayerStateAndNotifyAnalytics(state)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // Set the playback state to STOPPED and notify Conviva in case of an error
        _playerState = ConvivaSdkConstants.PlayerState.STOPPED
        // Bypasses updatePlayerState, so STOPPED stays until a later playback-state or isPlaying
        // callback recomputes the state from the player.
        notifyAnalytics(ConvivaSdkConstants.PLAYBACK.PLAYER_STATE)
    }

    // Other ExoPlayer event methods with empty bodies

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        // Empty method
    }

    /**
     * Neither decoder-initialized overload reports anything; decoder setup has no effect on the
     * mapped state.
     */
    @Deprecated("Deprecated in Java")
    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        // Empty method
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        // Empty method
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        // Empty method
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // Empty method
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // Empty method
    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {
        // Empty method
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Empty method
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: CueGroup) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: MutableList<Cue>) {
        // Empty method
    }

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
        // Empty method
    }

    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
        // Empty method
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // Empty method
    }

    /**
     * Receives batches of events that were already delivered to the individual callbacks. State
     * changes are reported from those individual callbacks instead, each once.
     */
    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
        // Empty method
    }

    /**
     * Loading progress has no effect on the reported state. BUFFERING comes only from
     * STATE_BUFFERING or from the READY-but-not-playing case.
     */
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        // Empty method
    }

    /**
     * Load errors are not reported here. Only a PlaybackException delivered to onPlayerError sets
     * STOPPED.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Empty method
    }

    /**
     * Moving to a new media item triggers no report by itself. Any buffering that follows reaches
     * Conviva through onPlaybackStateChanged.
     */
    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        // Empty method
    }

    /**
     * This callback also fires with a null error when an error clears, but nothing is reported.
     * The state leaves STOPPED only through onPlaybackStateChanged or onIsPlayingChanged.
     */
    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {
        // Empty method
    }

    /**
     * Carries the same playWhenReady and playbackState that updatePlayerState reads. State
     * reporting relies on onPlaybackStateChanged and onIsPlayingChanged instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        // Empty method
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // Empty method
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        // Empty method
    }

    /**
     * A suppression change that alters isPlaying is reported through onIsPlayingChanged; this
     * override adds nothing.
     */
    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        // Empty method
    }

    /**
     * Release sends no final state, so the last value Conviva received is whatever the previous
     * callback mapped.
     */
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    /**
     * A change to playWhenReady alone is not reported. It reaches Conviva only when it also
     * changes isPlaying or the playback state. Example: READY with playback suppressed moves from
     * BUFFERING to PAUSED without any report.
     */
    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        // Empty method
    }

    override fun onAvailableCommandsChanged(eventTime: AnalyticsListener.EventTime, availableCommands: Player.Commands) {
        // Empty method
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Empty method
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Empty method
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Empty method
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        // Empty method
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        // Empty method
    }

    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        // Empty method
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        // Empty method
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        // Empty method
    }

    /**
     * Bitrate estimates are not forwarded to Conviva.
     */
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime, state: Int) {
        // Empty method
    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    /**
     * DRM session errors report nothing by themselves. Only a PlaybackException delivered to
     * onPlayerError sets STOPPED.
     */
    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, drmSessionManagerError: Exception) {
        // Empty method
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    /**
     * Dropped frame counts are not forwarded to Conviva.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        // Empty method
    }

    override fun onMaxSeekToPreviousPositionChanged(eventTime: AnalyticsListener.EventTime, maxSeekToPreviousPositionMs: Long) {
        // Empty method
    }

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        // Empty method
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        // Empty method
    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {
        // Empty method
    }

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
        // Empty method
    }

    /**
     * Seeks and other position jumps are not reported. Buffering caused by them reaches Conviva
     * through onPlaybackStateChanged.
     */
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // Empty method
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        // Empty method
    }

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        // Empty method
    }

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        // Empty method
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
        // Empty method
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        // Empty method
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
        // Empty method
    }

    /**
     * Timeline updates, including those for live windows, do not change the mapped state.
     */
    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        // Empty method
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        trackSelectionParameters: TrackSelectionParameters
    ) {
        // Empty method
    }

    /**
     * Track changes are not reported; only the player state metric is sent.
     */
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        // Empty method
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long
    ) {
        // Empty method
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        // Empty method
    }

    override fun onVideoDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        // Empty method
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // Empty method
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // Empty method
    }

    override fun onVideoFrameProcessingOffset(
        eventTime: AnalyticsListener.EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        // Empty method
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Empty method
    }

    @Deprecated("Deprecated in Java")
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Empty method
    }

    /**
     * Volume has no bearing on the mapped state.
     */
    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        // Empty method
    }

    /**
     * Both video size overloads are empty; size changes are not reported.
     */
    @Deprecated("Deprecated in Java")
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        // Empty method
    }

    // Utility methods for notifying Conviva analytics and updating player state

    /**
     * Notifies Conviva analytics with the specified event name.
     * @param metricName The name of the event to be reported.
     */
    private fun notifyAnalytics(metricName: String) {
        // Reports whatever _playerState holds at call time, so callers must set the field first.
        // Every caller here passes PLAYER_STATE as the metric name.
        convivaClient.reportPlaybackMetric(metricName, _playerState)
    }

    /**
     * Updates the player state based on the provided playback state.
     * @param playbackState The current playback state of the player.
     */
    private fun updatePlayerState(playbackState: Int) {
        // Example: STATE_READY with playWhenReady true and isPlaying false maps to BUFFERING. This
        // is the case where the player is ready but not playing, such as while playback is
        // suppressed.
        _playerState = when (playbackState) {
            Player.STATE_BUFFERING -> ConvivaSdkConstants.PlayerState.BUFFERING
            Player.STATE_READY -> if (exoPlayer.playWhenReady) {
                if (exoPlayer.isPlaying) {
                    ConvivaSdkConstants.PlayerState.PLAYING
                } else {
                    ConvivaSdkConstants.PlayerState.BUFFERING
                }
            } else {
                // READY with playWhenReady false maps to PAUSED whatever isPlaying holds.
                ConvivaSdkConstants.PlayerState.PAUSED
            }
            // STATE_ENDED maps to STOPPED, the same value onPlayerError sets. Any other value,
            // including STATE_IDLE, falls through to UNKNOWN.
            Player.STATE_ENDED -> ConvivaSdkConstants.PlayerState.STOPPED
            else -> ConvivaSdkConstants.PlayerState.UNKNOWN
        }
    }

    /**
     * Updates the player state and notifies analytics with the specified playback state.
     * @param playbackState The current playback state of the player.
     */
    private fun updatePlayerStateAndNotifyAnalytics(playbackState: Int) {
        // The state must be updated before notifyAnalytics, which reads the field. Swapping these
        // two calls would report the previous state.
        updatePlayerState(playbackState)
        notifyAnalytics(ConvivaSdkConstants.PLAYBACK.PLAYER_STATE)

        // Log the player state for debugging purposes
        Log.d("DEBUG_MPF_ANDROID", "PlayerState: $_playerState")
    }
}
