// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public final class Format {
    public static final int NO_VALUE = -1;
    public String id;
    public int sampleRate = NO_VALUE;
    public int channelCount = NO_VALUE;
    public float pixelWidthHeightRatio = 1f;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1;
    public String sampleMimeType;
}
