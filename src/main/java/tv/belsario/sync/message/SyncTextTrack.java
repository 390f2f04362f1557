/*
 * An immutable pair of track id and language code, built directly or from JSON with the keys
 * screenTrackId and languageCode.
 */
package tv.belsario.sync.message;

import org.json.JSONObject;

/** One text track of a video as the sync protocol names it: the screen's track id and its language. */
public class SyncTextTrack {
    private final String trackId;
    private final String languageCode;

    public SyncTextTrack(String trackId, String languageCode) {
        this.trackId = trackId;
        this.languageCode = languageCode;
    }

    /**
     * A null object or a missing key leaves that field null rather than throwing.
     */
    public SyncTextTrack(JSONObject json) {
        this(json != null ? json.optString("screenTrackId", null) : null,
                json != null ? json.optString("languageCode", null) : null);
    }

    public String getTrackId() { return trackId; }

    public String getLanguageCode() { return languageCode; }

    @Override
    public String toString() { return trackId + "/" + languageCode; }
}
