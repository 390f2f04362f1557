/*
 * Holds a player's text track state: the current track and the list of available ones, filled from
 * a JSON object or set directly.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncTextTrackStatus {
    private SyncTextTrack currentTextTrack;
    private List<SyncTextTrack> availableTracks = new ArrayList<>();

    public SyncTextTrackStatus() {}

    public SyncTextTrackStatus(JSONObject data) {
        this();
        deserialize(data);
    }

    /**
     * Both fields are read only inside the currentTextTrack key check, so availableTextTracks is
     * ignored when that key is absent. A currentTextTrack that is not an object, or is empty,
     * leaves the current track null. Tracks are appended to the existing list, one SyncTextTrack
     * per array index.
     */
    private void deserialize(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.has("currentTextTrack")) {
                if (jsonObject.optJSONObject("currentTextTrack") != null) {
                    JSONObject textTrackJSON = jsonObject.optJSONObject("currentTextTrack");
                    if (textTrackJSON != null && textTrackJSON.length() > 0) {
                        this.currentTextTrack = new SyncTextTrack(jsonObject.optJSONObject("currentTextTrack"));
                    }
                }

                if (jsonObject.optJSONArray("availableTextTracks") != null) {
                    JSONArray tracks = jsonObject.optJSONArray("availableTextTracks");
                    if (tracks != null) {
                        for (int i = 0; i < tracks.length(); i++) {
                            availableTracks.add(new SyncTextTrack(tracks.optJSONObject(i)));
                        }
                    }
                }
            }
        }
    }

    public boolean areTracksAvailable() {
        return !availableTracks.isEmpty();
    }

    public List<SyncTextTrack> getAvailableTracks() {
        // Returns the stored list itself, so a caller's edits change this status.
        return availableTracks;
    }

    public SyncTextTrack getCurrentTextTrack() {
        return currentTextTrack;
    }

    /**
     * A null list makes areTracksAvailable throw NullPointerException.
     */
    public void setAvailableTracks(List<SyncTextTrack> availableTracks) {
        this.availableTracks = availableTracks;
    }

    public void setCurrentTextTrack(SyncTextTrack currentTextTrack) {
        this.currentTextTrack = currentTextTrack;
    }

    @Override
    public String toString() {
        // Shows "null" for the current track when none is set, which is the state after the
        // no-argument constructor.
        return String.format(Locale.US, "availableTracks = %d " +
                "currentTrack = %s", availableTracks.size(), String.valueOf(currentTextTrack));
    }

}
