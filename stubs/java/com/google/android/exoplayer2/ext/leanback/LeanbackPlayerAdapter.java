// Stand-in for ExoPlayer 2's leanback extension (not served): a leanback PlayerAdapter that drives the given Player
// and reports its play state, preparation and end to the glue.
package com.google.android.exoplayer2.ext.leanback;
import android.content.Context;
import androidx.leanback.media.PlayerAdapter;
import com.google.android.exoplayer2.Player;
public final class LeanbackPlayerAdapter extends PlayerAdapter {
    public final Player player;
    private final Player.Listener listener = new Player.Listener() {
        @Override public void onIsPlayingChanged(boolean isPlaying) { getCallback().onPlayStateChanged(LeanbackPlayerAdapter.this); }
        @Override public void onPlaybackStateChanged(int state) {
            getCallback().onPreparedStateChanged(LeanbackPlayerAdapter.this);
            getCallback().onPlayStateChanged(LeanbackPlayerAdapter.this);
            if (state == Player.STATE_ENDED) getCallback().onPlayCompleted(LeanbackPlayerAdapter.this);
        }
    };
    public LeanbackPlayerAdapter(Context context, Player player) { this.player = player; }
    @Override public void onAttachedToHost(androidx.leanback.media.PlaybackGlueHost host) { player.addListener(listener); }
    @Override public void onDetachedFromHost() { player.removeListener(listener); }
    @Override public void play() { if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0); player.setPlayWhenReady(true); }
    @Override public void pause() { player.setPlayWhenReady(false); }
    @Override public void seekTo(long positionMs) { player.seekTo(positionMs); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public long getCurrentPosition() { return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition(); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public boolean isPrepared() { int s = player.getPlaybackState(); return s != Player.STATE_IDLE && s != Player.STATE_BUFFERING; }
}
