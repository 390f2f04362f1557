/*
 * A single callback through which a tracking session sets the player's playback mode.
 */
package player;

import ads.livepause.TrackingSession;

/**
 * The player's side of an ad tracking session (the ad SDK's player policy): the session tells it
 * which playback mode its stream is in (see TrackingSession.applyPlaybackMode).
 */
public interface Player {
    void setPlaybackMode(TrackingSession.PlaybackMode mode);
}
