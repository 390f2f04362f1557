// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
public final class DeviceInfo {
    public static final int PLAYBACK_TYPE_LOCAL = 0; public static final int PLAYBACK_TYPE_REMOTE = 1;
    public final int playbackType; public final int minVolume; public final int maxVolume;
    public DeviceInfo(int playbackType, int minVolume, int maxVolume) { this.playbackType = playbackType; this.minVolume = minVolume; this.maxVolume = maxVolume; }
}
