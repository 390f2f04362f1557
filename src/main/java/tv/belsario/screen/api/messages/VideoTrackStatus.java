/*
 * Holds the tracks a video offers and the track now in use, both replaced wholesale through
 * setters. toString gives a one-line log summary and falls back to 0, -1 and "none" when the list
 * or the current track is null.
 */
package tv.belsario.screen.api.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Available tracks of a video and the track currently in use.
 */
public class VideoTrackStatus {
    // available tracks
    private List<VideoTrackInfo> availableTracks = new ArrayList<>();

    // current track
    private VideoTrackInfo currentTrack;

    public VideoTrackStatus() {
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
                "Available=%d Id=%d Lang=%s",
                (availableTracks != null ? availableTracks.size() : 0),
                (currentTrack != null ? currentTrack.getId() : -1),
                (currentTrack != null ? currentTrack.getLanguage() : "none"));
    }

    public List<VideoTrackInfo> getAvailableTracks() { return availableTracks; }
    public VideoTrackInfo getCurrentTrack() { return currentTrack; }

    public void setAvailableTracks(List<VideoTrackInfo> availableTracks) {
        // The caller's list is kept by reference, so later changes to it show here; null is
        // accepted and toString copes with it.
        this.availableTracks = availableTracks;
    }

    public void setCurrentTrack(VideoTrackInfo currentTrack) {
        this.currentTrack = currentTrack;
    }
}
