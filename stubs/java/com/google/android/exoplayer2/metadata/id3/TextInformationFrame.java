// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata.id3;
public final class TextInformationFrame extends Id3Frame {
    public final String description; public final String value;
    public TextInformationFrame(String id, String description, String value) { super(id); this.description = description; this.value = value; }
}
