// Stand-in for ExoPlayer 2 (not served): a seek position (time and byte offset).
package com.google.android.exoplayer2.extractor;
public final class SeekPoint {
    public final long timeUs;
    public final long position;
    public SeekPoint(long timeUs, long position) { this.timeUs = timeUs; this.position = position; }
}
