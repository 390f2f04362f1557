// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import java.util.List;
public interface Player {
    int STATE_IDLE = 1; int STATE_BUFFERING = 2; int STATE_READY = 3; int STATE_ENDED = 4;
    final class Events {
        private final int[] events;
        public Events(int... events) { this.events = events; }
        public boolean contains(int event) { for (int e : events) if (e == event) return true; return false; }
    }
    final class PositionInfo {
        public final int windowIndex; public final long positionMs;
        public PositionInfo(int windowIndex, long positionMs) { this.windowIndex = windowIndex; this.positionMs = positionMs; }
    }
    interface EventListener {
        default void onEvents(Player player, Events events) {}
        default void onTimelineChanged(Timeline timeline, int reason) {}
        @Deprecated default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onStaticMetadataChanged(List<Metadata> metadataList) {}
        @Deprecated default void onLoadingChanged(boolean isLoading) {}
        @Deprecated default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
        @Deprecated default void onSeekProcessed() {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onIsLoadingChanged(boolean isLoading) {}
        default void onPlaybackStateChanged(int playbackState) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onPlayerError(ExoPlaybackException error) {}
        default void onPositionDiscontinuity(int reason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onMediaItemTransition(MediaItem mediaItem, int reason) {}
        // videoads
        default void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {}
        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
    }
    interface Listener extends EventListener {
        // tvcore
        default void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {}
        // videoyospace
        default void onTracksChanged(Tracks tracks) {}
        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onAudioSessionIdChanged(int audioSessionId) {}
        default void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {}
        default void onVolumeChanged(float volume) {}
        default void onSurfaceSizeChanged(int width, int height) {}
        default void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {}
        default void onRenderedFirstFrame() {}
        @Deprecated default void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {}
        default void onMetadata(Metadata metadata) {}
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
        default void onDeviceVolumeChanged(int volume, boolean muted) {}
        default void onTrackSelectionParametersChanged(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {}
        default void onPlayerError(PlaybackException error) {}
        default void onPlayerErrorChanged(PlaybackException error) {}
        default void onAvailableCommandsChanged(Commands availableCommands) {}
        default void onSeekBackIncrementChanged(long seekBackIncrementMs) {}
        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}
        default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}
        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
    }
    void addListener(EventListener listener);
    void removeListener(EventListener listener);
    int getPlaybackState();
    boolean getPlayWhenReady();
    void setPlayWhenReady(boolean playWhenReady);
    void seekTo(long positionMs);
    void seekTo(int windowIndex, long positionMs);
    long getCurrentPosition();
    long getContentPosition();
    long getDuration();
    int getCurrentWindowIndex();
    int getCurrentPeriodIndex();
    Timeline getCurrentTimeline();
    boolean isCurrentWindowLive();
    boolean isPlaying();
    /** Moves to the next / previous item; the stand-in's timelines hold one window, so it stays where it is at the ends. */
    default void next() { if (getCurrentWindowIndex() + 1 < getCurrentTimeline().getWindowCount()) seekTo(getCurrentWindowIndex() + 1, 0); }
    default void previous() { if (getCurrentWindowIndex() > 0) seekTo(getCurrentWindowIndex() - 1, 0); else seekTo(0); }
    void stop();
    void stop(boolean reset);
    void release();
    // tvglue
    default int getCurrentMediaItemIndex() { return getCurrentWindowIndex(); }
    // tvcore
    /** Seeks 15 s forward / 5 s back (ExoPlayer's default increments). */
    default void seekForward() { seekTo(getCurrentWindowIndex(), getCurrentPosition() + 15_000); }
    default void seekBack() { seekTo(getCurrentWindowIndex(), Math.max(0, getCurrentPosition() - 5_000)); }
    /** Prepares the player's current item; a player with nothing to load does nothing. */
    default void prepare() {}
    /** Back to the current item's default position: a live window's live edge (its end), else its start. */
    default void seekToDefaultPosition() { seekTo(getCurrentWindowIndex(), isCurrentWindowLive() ? getDuration() : 0); }
    // exowatch
    int REPEAT_MODE_OFF = 0; int REPEAT_MODE_ALL = 2;
    // videoyospace
    int DISCONTINUITY_REASON_SEEK = 1;
    /** The commands the player can carry out now; only passed to listeners. */
    final class Commands {
    }
}
