// Stand-in for ExoPlayer 2 (not served): the extractor's seek map, with the members the code uses.
package com.google.android.exoplayer2.extractor;
public interface SeekMap {
    boolean isSeekable();
    long getDurationUs();
    SeekPoints getSeekPoints(long timeUs);
    /** One or two points around a seek time; second is first when there is only one. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;
        public SeekPoints(SeekPoint point) { this(point, point); }
        public SeekPoints(SeekPoint first, SeekPoint second) { this.first = first; this.second = second; }
    }
}
