// Stand-in for ExoPlayer 2's leanback extension LeanbackPlayerAdapter (not served): a leanback PlayerAdapter over a
// Player; play/pause/seek go to the player, the player's state changes reach the glue's callback. The player is
// a public field because the TV player code reads it directly. The player sets its own surface, so none is set here.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class LeanbackPlayerAdapter extends PlayerAdapter implements Runnable {
    /** Delay between position updates while progress updating is on. */
    private static final int UPDATE_PERIOD_MS = 1000;

    public final Player player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onPlaybackStateChanged(int playbackState) { notifyStateChanged(); }
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { notifyStateChanged(); }
        @Override public void onPlayerError(ExoPlaybackException error) {
            getCallback().onError(LeanbackPlayerAdapter.this, error.type, String.valueOf(error.getMessage()));
        }
        @Override public void onTimelineChanged(Timeline timeline, int reason) {
            getCallback().onDurationChanged(LeanbackPlayerAdapter.this);
            getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this);
        }
        @Override public void onPositionDiscontinuity(int reason) {
            getCallback().onCurrentPositionChanged(LeanbackPlayerAdapter.this);
        }
    };
    private boolean lastNotifiedPreparedState;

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
        getCallback().onBufferingStateChanged(this, false);
        getCallback().onPlayStateChanged(this);
        maybeNotifyPreparedStateChanged();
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

    @Override public long getBufferedPosition() { return getCurrentPosition(); }

    /** An ended item starts again from its beginning. */
    @Override public void play() {
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(player.getCurrentWindowIndex(), 0);
        player.setPlayWhenReady(true);
        getCallback().onPlayStateChanged(this);
    }

    @Override public void pause() {
        player.setPlayWhenReady(false);
        getCallback().onPlayStateChanged(this);
    }

    @Override public void seekTo(long positionMs) {
        player.seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    @Override public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE;
    }

    @Override public void run() {
        getCallback().onCurrentPositionChanged(this);
        getCallback().onBufferedPositionChanged(this);
        handler.postDelayed(this, UPDATE_PERIOD_MS);
    }

    private void notifyStateChanged() {
        int state = player.getPlaybackState();
        maybeNotifyPreparedStateChanged();
        getCallback().onPlayStateChanged(this);
        getCallback().onBufferingStateChanged(this, state == Player.STATE_BUFFERING);
        if (state == Player.STATE_ENDED) getCallback().onPlayCompleted(this);
    }

    private void maybeNotifyPreparedStateChanged() {
        boolean prepared = isPrepared();
        if (lastNotifiedPreparedState != prepared) {
            lastNotifiedPreparedState = prepared;
            getCallback().onPreparedStateChanged(this);
        }
    }
}
