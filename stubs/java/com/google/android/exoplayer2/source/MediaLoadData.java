// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.source;
import com.google.android.exoplayer2.Format;
public final class MediaLoadData {
    public final int trackType; public final Format trackFormat;
    public MediaLoadData(int trackType, Format trackFormat) { this.trackType = trackType; this.trackFormat = trackFormat; }
}
