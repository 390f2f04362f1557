// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.upstream;
import android.content.Context;
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    private static DefaultBandwidthMeter singletonInstance;
    private long bitrateEstimate;
    private DefaultBandwidthMeter(long initialBitrateEstimate) { this.bitrateEstimate = initialBitrateEstimate; }
    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (singletonInstance == null) singletonInstance = new Builder(context).build();
        return singletonInstance;
    }
    @Override public long getBitrateEstimate() { return bitrateEstimate; }
    public static final class Builder {
        private long initialBitrateEstimate = 1_000_000;
        public Builder(Context context) { }
        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) { this.initialBitrateEstimate = initialBitrateEstimate; return this; }
        public DefaultBandwidthMeter build() { return new DefaultBandwidthMeter(initialBitrateEstimate); }
    }
}
