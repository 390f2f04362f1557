// Stand-in for the Yospace ad SDK's playback policy interface (SDK not served; lost name Na.A_2): the rules a
// session asks before it lets the player skip, pause, stop, seek or click through during ads. Break type is
// the in-tree SDK insides' ads.vast.AdBreak (lost name Na.a_2).
package adsession;

import ads.vast.AdBreak;
import java.util.List;

public interface PlaybackPolicyHandler {
    void setPlaybackMode(YospaceSessionHandler.PlaybackMode mode);
    int canSkip(long playhead, List<AdBreak> timeline, long duration);
    boolean canResize(boolean fullScreen, long playhead, List<AdBreak> timeline);
    boolean canResizeCreative(boolean expand, long playhead, List<AdBreak> timeline);
    boolean canPause(long playhead, List<AdBreak> timeline);
    boolean canStop(long playhead, List<AdBreak> timeline);
    boolean canChangeVolume(boolean mute, long playhead, List<AdBreak> timeline);
    void didSeek(long from, long to, List<AdBreak> timeline);
    void didSkip(long from, long to, List<AdBreak> timeline);
    long willSeekTo(long position, List<AdBreak> timeline, long playhead);
    boolean canClickThrough(String url, long playhead, List<AdBreak> timeline);
}
