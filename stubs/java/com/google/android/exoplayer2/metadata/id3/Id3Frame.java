// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.metadata.id3;
import com.google.android.exoplayer2.metadata.Metadata;
public abstract class Id3Frame implements Metadata.Entry {
    public final String id;
    public Id3Frame(String id) { this.id = id; }
}
