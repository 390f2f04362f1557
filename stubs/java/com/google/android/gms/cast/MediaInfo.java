// Stand-in for the Google Cast sender framework (not served): the item a receiver plays - stream type, metadata.
package com.google.android.gms.cast;

public class MediaInfo {
    private int streamType = 1;
    private MediaMetadata metadata;
    private long streamDuration = -1;

    public int getStreamType() { return streamType; }

    public MediaMetadata getMetadata() { return metadata; }

    /** Duration in ms, -1 when unknown (live). */
    public long getStreamDuration() { return streamDuration; }
}
