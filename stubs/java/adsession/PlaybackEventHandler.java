// Stand-in for the Yospace ad SDK's playback event sink (SDK not served; lost name Na.z_2): what the player
// adapters report to a session (play state, playhead, view size, volume, timed ID3 metadata).
package adsession;

public interface PlaybackEventHandler {
    /** Lost name z_2.a_2. */
    enum EventType { START, STOP, PAUSE, RESUME, STALL, CONTINUE, SEEK }
    /** Lost name z_2.b_2: the player view's size (normal or full screen). */
    enum ViewSize { NORMAL, FULLSCREEN }

    /** Lost name b. */
    void sendEvent(EventType type, long playhead);
    /** Lost name c: the playhead while playing. */
    void playheadUpdate(long playhead);
    void onViewSizeChange(ViewSize size);
    void onVolumeChange(boolean muted);
    void sendMetadata(YospaceMetadata metadata);
}
