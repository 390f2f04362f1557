// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import android.content.Context;
import android.os.Looper;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private final Looper looper;
    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private float volume = 1f;
    private ExoPlaybackException playerError;
    private boolean released;
    protected SimpleExoPlayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory,
                              LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, boolean useLazyPreparation,
                              Clock clock, Looper applicationLooper) {
        this.looper = applicationLooper;
    }
    @Override public void addListener(Player.EventListener listener) { listeners.add(listener); }
    @Override public void removeListener(Player.EventListener listener) { listeners.remove(listener); }
    public void addAnalyticsListener(AnalyticsListener listener) { analyticsListeners.add(listener); }
    public void removeAnalyticsListener(AnalyticsListener listener) { analyticsListeners.remove(listener); }
    public Looper getApplicationLooper() { return looper; }
    public void setMediaSource(MediaSource mediaSource) { this.mediaSource = mediaSource; }
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) { this.mediaSource = mediaSource; if (resetPosition) positionMs = 0; }
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) { this.mediaSource = mediaSource; positionMs = startPositionMs; }
    /** Nothing is decoded: a set source goes straight to ready (or idle without one). */
    public void prepare() {
        prepared = true;
        if (mediaSource == null) return;
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }
    private void setState(int state) {
        if (playbackState == state) return;
        boolean wasPlaying = isPlaying();
        playbackState = state;
        for (Player.EventListener l : listeners) l.onPlaybackStateChanged(state);
        notifyPlaying(wasPlaying);
    }
    private void notifyPlaying(boolean wasPlaying) {
        if (wasPlaying != isPlaying()) for (Player.EventListener l : listeners) l.onIsPlayingChanged(isPlaying());
    }
    @Override public int getPlaybackState() { return playbackState; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        for (Player.EventListener l : listeners) l.onPlayWhenReadyChanged(playWhenReady, 1);
        notifyPlaying(wasPlaying);
    }
    @Override public boolean isPlaying() { return playbackState == STATE_READY && playWhenReady; }
    @Override public void seekTo(long positionMs) { seekTo(windowIndex, positionMs); }
    @Override public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
        for (Player.EventListener l : listeners) l.onPositionDiscontinuity(1);
    }
    @Override public long getCurrentPosition() { return positionMs; }
    @Override public long getContentPosition() { return positionMs; }
    @Override public long getDuration() { return timeline.isEmpty() ? C.TIME_UNSET : timeline.getPeriod(0, new Timeline.Period()).getDurationMs(); }
    @Override public int getCurrentWindowIndex() { return windowIndex; }
    @Override public int getCurrentPeriodIndex() { return windowIndex; }
    @Override public Timeline getCurrentTimeline() { return timeline; }
    @Override public boolean isCurrentWindowLive() { return false; }
    public Object getCurrentManifest() { return null; }
    public ExoPlaybackException getPlayerError() { return playerError; }
    public int getRendererCount() { return 0; }
    public int getRendererType(int index) { return C.TRACK_TYPE_UNKNOWN; }
    public Format getVideoFormat() { return null; }
    public Format getAudioFormat() { return null; }
    public DecoderCounters getVideoDecoderCounters() { return null; }
    public DecoderCounters getAudioDecoderCounters() { return null; }
    public float getVolume() { return volume; }
    public void setVolume(float volume) { this.volume = volume; }
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) { }
    public void setThrowsWhenUsingWrongThread(boolean throwsWhenUsingWrongThread) { }
    public PlayerMessage createMessage(PlayerMessage.Target target) { return new PlayerMessage(target); }
    @Override public void stop() { stop(false); }
    @Override public void stop(boolean reset) {
        if (reset) { mediaSource = null; positionMs = 0; windowIndex = 0; }
        setState(STATE_IDLE);
    }
    @Override public void release() { released = true; listeners.clear(); analyticsListeners.clear(); playbackState = STATE_IDLE; }
    // tvfrag
    /** Drops the item: no source, an empty timeline, back at the start. */
    public void clearMediaItems() { mediaSource = null; timeline = Timeline.EMPTY; positionMs = 0; windowIndex = 0; }
    // exowatch
    private boolean prepared;
    private int repeatMode = REPEAT_MODE_OFF;
    /** Replaces what plays; a prepared player loads it at once (its start). */
    public void setMediaItem(MediaItem mediaItem) {
        mediaSource = null; positionMs = 0; windowIndex = 0;
        if (prepared) { setState(STATE_BUFFERING); setState(STATE_READY); }
    }
    public int getRepeatMode() { return repeatMode; }
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        for (Player.EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }
    // videoyospace
    /** Nothing is loaded ahead here: the buffered position is the playback position. */
    public long getBufferedPosition() { return positionMs; }
}
