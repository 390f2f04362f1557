// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata;
public final class Metadata {
    public interface Entry { }
    private final Entry[] entries;
    public Metadata(Entry... entries) { this.entries = entries; }
    public int length() { return entries.length; }
    public Entry get(int index) { return entries[index]; }
}
