/*
 * The state is a string, not PlaybackStatus; Belsario fills a status message with the lowercased
 * enum name, position and duration through setters of these same names. Capabilities are one int,
 * with separate boolean checks beside it.
 */
package tv.belsario.sync.message;

/** Where a video's playback stands: state, position, volume, captions and what the player may do. */
public interface ISyncVideoStatus {
    void setGUID(String guid);
    String getVideoStatus();
    void setVideoStatus(String videoStatus);
    long getVideoDuration();
    void setVideoDuration(long duration);
    long getVideoPosition();
    void setVideoPosition(long position);
    int getVolumeLevel();
    void setVolumeLevel(int volumeLevel);
    int getCapabilities();
    void setCapabilities(int capabilities);
    boolean mayPlayPause();
    boolean maySeekForward();
    boolean maySeekBackward();
    boolean mayAdjustVolume();
    boolean mayShowCaptions();
    boolean isLive();
    void setIsLive(boolean isLive);
    SyncTextTrackStatus getClosedCaptions();
    void setClosedCaptions(SyncTextTrackStatus syncTextTrackStatus);
}
