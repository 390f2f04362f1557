// Stand-in for ExoPlayer 2's leanback extension (extension-leanback is not served; the ExoPlayer 2.19.1 it wraps is real):
// a leanback PlayerAdapter over a Player. play/pause/seek go to the player, its state changes go to the
// glue's callback, and while progress updating is on the position is reported every second.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

public final class LeanbackPlayerAdapter extends PlayerAdapter implements Runnable {
    /** The wrapped player (the TV glue and screen read it directly). */
    public final Player player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int updatePeriodMs = 1000;
    private boolean lastNotifiedPreparedState;
    /**
     * No timeline callback here, so duration changes never reach the glue, unlike the library's
     * listener.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onPlaybackStateChanged(int playbackState) { notifyStateChanged(); }
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { notifyStateChanged(); }
        @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this); }
        @Override public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
            // Always code 0 with the exception's message ("null" if it has none); the library
            // passes the error's own code.
            getCallback().onError(LeanbackPlayerAdapter.this, 0, String.valueOf(error.getMessage()));
        }
    };

    /**
     * The context is ignored and the period fixed at one second; the library's constructor takes
     * the update period as an argument.
     */
    public LeanbackPlayerAdapter(Context context, Player player) {
        this.player = player;
    }

    @Override public void onAttachedToHost(PlaybackGlueHost host) {
        notifyStateChanged();
        player.addListener(playerListener);
    }

    @Override public void onDetachedFromHost() {
        player.removeListener(playerListener);
        handler.removeCallbacks(this);
    }

    @Override public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled) handler.post(this);
    }

    @Override public boolean isPlaying() {
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
    }

    @Override public long getDuration() {
        long durationMs = player.getDuration();
        return durationMs == C.TIME_UNSET ? -1 : durationMs;
    }

    @Override public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    /**
     * The play position, not the buffered one that the library reads from the player.
     */
    @Override public long getBufferedPosition() { return getCurrentPosition(); }

    @Override public boolean isPrepared() { return player.getPlaybackState() != Player.STATE_IDLE; }

    /**
     * An idle player is not prepared first, unlike the library's play().
     */
    @Override public void play() {
        // An ended stream starts over from its window's start
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(player.getCurrentWindowIndex(), 0);
        player.setPlayWhenReady(true);
        getCallback().onPlayStateChanged(this);
    }

    @Override public void pause() {
        player.setPlayWhenReady(false);
        getCallback().onPlayStateChanged(this);
    }

    @Override public void seekTo(long positionMs) { player.seekTo(player.getCurrentWindowIndex(), positionMs); }

    @Override public void run() {
        getCallback().onCurrentPositionChanged(this);
        getCallback().onBufferedPositionChanged(this);
        handler.postDelayed(this, updatePeriodMs);
    }

    private void notifyStateChanged() {
        int state = player.getPlaybackState();
        Callback callback = getCallback();
        boolean prepared = isPrepared();
        if (lastNotifiedPreparedState != prepared) {
            lastNotifiedPreparedState = prepared;
            callback.onPreparedStateChanged(this);
        }
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, state == Player.STATE_BUFFERING);
        if (state == Player.STATE_ENDED) callback.onPlayCompleted(this);
    }
}
