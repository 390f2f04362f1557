// Stand-in for ExoPlayer 2's ForwardingPlayer (not served): hands every call on to the wrapped player.
package com.google.android.exoplayer2;

public class ForwardingPlayer implements Player {
    private final Player player;

    public ForwardingPlayer(Player player) { this.player = player; }

    public Player getWrappedPlayer() { return player; }
    @Override public void addListener(EventListener listener) { player.addListener(listener); }
    @Override public void removeListener(EventListener listener) { player.removeListener(listener); }
    @Override public int getPlaybackState() { return player.getPlaybackState(); }
    @Override public boolean getPlayWhenReady() { return player.getPlayWhenReady(); }
    @Override public void setPlayWhenReady(boolean playWhenReady) { player.setPlayWhenReady(playWhenReady); }
    @Override public void seekTo(long positionMs) { player.seekTo(positionMs); }
    @Override public void seekTo(int windowIndex, long positionMs) { player.seekTo(windowIndex, positionMs); }
    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }
    @Override public long getContentPosition() { return player.getContentPosition(); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public int getCurrentWindowIndex() { return player.getCurrentWindowIndex(); }
    @Override public int getCurrentPeriodIndex() { return player.getCurrentPeriodIndex(); }
    @Override public Timeline getCurrentTimeline() { return player.getCurrentTimeline(); }
    @Override public boolean isCurrentWindowLive() { return player.isCurrentWindowLive(); }
    @Override public boolean isPlaying() { return player.isPlaying(); }
    @Override public void next() { player.next(); }
    @Override public void previous() { player.previous(); }
    @Override public void stop() { player.stop(); }
    @Override public void stop(boolean reset) { player.stop(reset); }
    @Override public void release() { player.release(); }
    // tvcore
    @Override public void seekForward() { player.seekForward(); }
    @Override public void seekBack() { player.seekBack(); }
    @Override public void prepare() { player.prepare(); }
}
