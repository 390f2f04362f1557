// Stand-in for the Google Cast sender framework (not served): the item a receiver plays - content id, stream type, metadata.
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private int streamType = STREAM_TYPE_BUFFERED;
    private MediaMetadata metadata;
    private long streamDuration = -1;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() { return contentId; }

    public int getStreamType() { return streamType; }

    public MediaMetadata getMetadata() { return metadata; }

    /** Duration in ms, -1 when unknown (live). */
    public long getStreamDuration() { return streamDuration; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) { info = new MediaInfo(contentId); }

        public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }

        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }

        public Builder setStreamDuration(long durationMs) { info.streamDuration = durationMs; return this; }

        public MediaInfo build() { return info; }
    }
}
