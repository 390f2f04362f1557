// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.decoder;
public final class DecoderCounters {
    public int skippedInputBufferCount, skippedOutputBufferCount, renderedOutputBufferCount, droppedBufferCount, maxConsecutiveDroppedBufferCount, droppedToKeyframeCount;
    public synchronized void ensureUpdated() { }
}
