// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata.id3;
/** An ID3 frame kept as raw bytes (e.g. the Yospace YMID/YSEQ/YTYP/YDUR frames). */
public final class BinaryFrame extends Id3Frame {
    public final byte[] data;
    public BinaryFrame(String id, byte[] data) { super(id); this.data = data; }
}
