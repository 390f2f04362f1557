// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public class DefaultControlDispatcher {
    private final long fastForwardIncrementMs, rewindIncrementMs;
    public DefaultControlDispatcher() { this(15000, 5000); }
    public DefaultControlDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) { this.fastForwardIncrementMs = fastForwardIncrementMs; this.rewindIncrementMs = rewindIncrementMs; }
    public boolean dispatchPrepare(Player player) { return false; }
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) { player.setPlayWhenReady(playWhenReady); return true; }
    public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) { player.seekTo(windowIndex, positionMs); return true; }
    public long getFastForwardIncrementMs() { return fastForwardIncrementMs; }
    public long getRewindIncrementMs() { return rewindIncrementMs; }
}
