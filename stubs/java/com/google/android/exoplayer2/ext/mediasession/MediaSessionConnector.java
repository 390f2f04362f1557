// Stand-in for ExoPlayer 2's media session extension MediaSessionConnector (not served): the session's transport
// controls reach the player (play, pause, seek, stop; next/previous through the queue navigator; custom commands
// through the command receivers), and the player's state is published as the session's playback state.
// Only what the TV player calls; fast forward/rewind, ratings, custom actions and metadata are not rebuilt.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.Player;
import java.util.ArrayList;

public final class MediaSessionConnector {

    /** Receives the session's custom commands. */
    public interface CommandReceiver {
        boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb);
    }

    /** Handles the session's queue: skip to next/previous. */
    public interface QueueNavigator extends CommandReceiver {
        long getSupportedQueueNavigatorActions(Player player);
        void onTimelineChanged(Player player);
        void onSkipToPrevious(Player player);
        void onSkipToNext(Player player);
    }

    private static final long PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ArrayList<CommandReceiver> commandReceivers = new ArrayList<>();
    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onPlaybackStateChanged(int playbackState) { invalidateMediaSessionPlaybackState(); }
        @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { invalidateMediaSessionPlaybackState(); }
        @Override public void onPositionDiscontinuity(int reason) { invalidateMediaSessionPlaybackState(); }
        @Override public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
            if (player != null && queueNavigator != null) queueNavigator.onTimelineChanged(player);
            invalidateMediaSessionPlaybackState();
        }
    };
    private Player player;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override public void onPlay() {
                if (player == null) return;
                if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(player.getCurrentWindowIndex(), 0);
                player.setPlayWhenReady(true);
            }
            @Override public void onPause() { if (player != null) player.setPlayWhenReady(false); }
            @Override public void onSeekTo(long positionMs) { if (player != null) player.seekTo(player.getCurrentWindowIndex(), positionMs); }
            @Override public void onStop() { if (player != null) player.stop(); }
            @Override public void onSkipToNext() {
                if (canDispatchQueueNavigatorCommand(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)) queueNavigator.onSkipToNext(player);
            }
            @Override public void onSkipToPrevious() {
                if (canDispatchQueueNavigatorCommand(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)) queueNavigator.onSkipToPrevious(player);
            }
            @Override public void onCommand(String command, Bundle extras, ResultReceiver cb) {
                if (player == null) return;
                for (CommandReceiver receiver : commandReceivers) {
                    if (receiver.onCommand(player, command, extras, cb)) return;
                }
            }
        }, new android.os.Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()));
    }

    /** The player the session drives; null detaches it (the session's commands are then ignored). */
    public void setPlayer(Player player) {
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        invalidateMediaSessionPlaybackState();
    }

    /** Swaps the queue navigator; it is also one of the command receivers. */
    public void setQueueNavigator(QueueNavigator queueNavigator) {
        if (this.queueNavigator == queueNavigator) return;
        commandReceivers.remove(this.queueNavigator);
        this.queueNavigator = queueNavigator;
        if (queueNavigator != null && !commandReceivers.contains(queueNavigator)) commandReceivers.add(queueNavigator);
    }

    /** Publishes the player's state, position and the actions the session takes now. */
    public void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0).build());
            return;
        }
        long actions = PLAYBACK_ACTIONS;
        if (queueNavigator != null) actions |= queueNavigator.getSupportedQueueNavigatorActions(player) & QUEUE_ACTIONS;
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING: state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED; break;
            case Player.STATE_READY: state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED; break;
            case Player.STATE_ENDED: state = PlaybackStateCompat.STATE_STOPPED; break;
            default: state = PlaybackStateCompat.STATE_NONE;
        }
        mediaSession.setPlaybackState(builder.setActions(actions)
            .setState(state, player.getCurrentPosition(), player.isPlaying() ? 1f : 0f).build());
    }

    private static final long QUEUE_ACTIONS = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    private boolean canDispatchQueueNavigatorCommand(long action) {
        return player != null && queueNavigator != null && (queueNavigator.getSupportedQueueNavigatorActions(player) & action) != 0;
    }
}
