// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
package com.google.ads.interactivemedia.v3.api.player;

public final class VideoProgressUpdate {
    private final long currentTimeMs;
    private final long durationMs;
    public VideoProgressUpdate(long currentTimeMs, long durationMs) { this.currentTimeMs = currentTimeMs; this.durationMs = durationMs; }
}
