// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.source.hls;
import java.util.List;
public final class HlsManifest {
    public static final class MediaPlaylist { public final List<Object> segments; public final long durationUs; public MediaPlaylist(List<Object> segments, long durationUs) { this.segments = segments; this.durationUs = durationUs; } }
    public final MediaPlaylist mediaPlaylist;
    public HlsManifest(MediaPlaylist mediaPlaylist) { this.mediaPlaylist = mediaPlaylist; }
}
