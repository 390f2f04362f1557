// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.source;
import com.google.android.exoplayer2.MediaItem;
public abstract class BaseMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    protected BaseMediaSource(MediaItem mediaItem) { this.mediaItem = mediaItem; }
    public MediaItem getMediaItem() { return mediaItem; }
}
