// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public class DefaultLoadControl implements LoadControl {
    public final int minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs;
    DefaultLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        this.minBufferMs = minBufferMs; this.maxBufferMs = maxBufferMs; this.bufferForPlaybackMs = bufferForPlaybackMs; this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }
    public static final class Builder {
        private int minBufferMs = 50000, maxBufferMs = 50000, bufferForPlaybackMs = 2500, bufferForPlaybackAfterRebufferMs = 5000;
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            this.minBufferMs = minBufferMs; this.maxBufferMs = maxBufferMs; this.bufferForPlaybackMs = bufferForPlaybackMs; this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs; return this;
        }
        public DefaultLoadControl build() { return new DefaultLoadControl(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs); }
    }
}
