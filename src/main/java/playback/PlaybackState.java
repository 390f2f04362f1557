/*
 * Buffering start and end, and playhead updates, are separate values beside the play states.
 */
package playback;

/** The player's state as the ad tracking session sees it (see ads.livepause.TrackingSession). */
public enum PlaybackState {
    INITIALISING,
    PLAYING,
    PAUSED,
    STOPPED,
    BUFFERING_START,
    BUFFERING_END,
    PLAYHEAD_UPDATE
}
