/*
 * Mutable holder for a piece of content's video tracks and the one now playing, filled through its
 * setters. The list starts empty, and setAvailableTracks stores the given list reference as is.
 * currentTrack may be null, which toString reports as id -1 and language "none".
 */
package tv.belsario.api.session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.belsario.screen.api.messages.VideoTrackInfo;

/**
 * VideoTrackStatus provides
 * - available video tracks for current content.
 * - current playing video track for current content.
 */
public class VideoTrackStatus {

    private List<VideoTrackInfo> availableTracks = new ArrayList<>();

    private VideoTrackInfo currentTrack;

    public List<VideoTrackInfo> getAvailableTracks() {
        return availableTracks;
    }

    public VideoTrackInfo getCurrentTrack() {
        return currentTrack;
    }

    @Override
    public String toString() {
        // Size and track id are printed with no separator. For example, 3 tracks and no current
        // track give "Available=3-1 Lang=none".
        return String.format(
                Locale.US,
                "Available=%d%d Lang=%s",
                availableTracks.size(),
                currentTrack != null ? currentTrack.getId() : -1,
                currentTrack != null ? currentTrack.getLanguage() : "none");
    }

    public void setAvailableTracks(List<VideoTrackInfo> availableTracks) {
        this.availableTracks = availableTracks;
    }

    public void setCurrentTrack(VideoTrackInfo currentTrack) {
        this.currentTrack = currentTrack;
    }
}
