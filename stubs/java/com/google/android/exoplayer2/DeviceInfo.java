// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
/** The playback device (local or remote) and its volume range; only passed to listeners. */
public final class DeviceInfo {
}
