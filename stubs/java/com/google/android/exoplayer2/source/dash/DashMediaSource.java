// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.source.dash;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
public final class DashMediaSource extends BaseMediaSource {
    private DashMediaSource(MediaItem mediaItem) { super(mediaItem); }
    public static final class Factory implements MediaSourceFactory {
        public Factory(DataSource.Factory dataSourceFactory) { }
        public DashMediaSource createMediaSource(MediaItem mediaItem) { return new DashMediaSource(mediaItem); }
    }
}
