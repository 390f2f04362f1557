package tv.belsario.screen.api.messages;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Describes a single track of a video, created through {@link Builder}.
 */
public class VideoTrackInfo {
    /**
     * Subtype values classify text tracks; SUBTYPE_UNKNOWN is -1 so that it stays apart from
     * SUBTYPE_NONE at 0.
     */
    public static final int SUBTYPE_UNKNOWN = -1;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;
    public static final int SUBTYPE_DESCRIPTIONS = 3;
    public static final int SUBTYPE_CHAPTERS = 4;
    public static final int SUBTYPE_METADATA = 5;

    /**
     * TYPE_UNKNOWN is 0, which is also the value type holds if it is never set.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    private String  contentId;

    private String contentType;

    /**
     * Starts as an empty object, so getCustomData is non-null unless setCustomData is given null.
     */
    private JSONObject customData = new JSONObject();

    /**
     * Given only through the Builder constructor; nothing here checks that it is unique.
     */
    private long    id;

    // ISO format language code
    private String  language;

    private String  name;

    /**
     * Stays 0 (SUBTYPE_NONE) unless the Builder sets it.
     */
    private int     subtype;

    // one of the TYPE_ constants above
    private int     type;

    private void setContentId(String contentId) {
        this.contentId = contentId;
    }

    private void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private void setCustomData(JSONObject customData) {
        this.customData = customData;
    }

    private void setId(long id) {
        this.id = id;
    }

    private void setLanguage(String language) {
        this.language = language;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    private void setType(int type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() { return contentType; }

    public JSONObject getCustomData() {
        return customData;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public int getSubtype() {
        return subtype;
    }

    public int getType() {
        return type;
    }

    /**
     * Every setter writes straight into one shared instance, so build() returns that same object
     * each time and later setter calls still change it.
     */
    public static class Builder {

        /**
         * Created once per Builder; build() makes no copy.
         */
        private final VideoTrackInfo trackInfo = new VideoTrackInfo();

        /**
         * Creates a {@link Builder} for a {@link VideoTrackInfo} object
         *
         * @param id
         *            The unique identifier for this track
         * @param type
         *            The type of the track, one of {@link VideoTrackInfo#TYPE_AUDIO},
         *            {@link VideoTrackInfo#TYPE_TEXT} or {@link VideoTrackInfo#TYPE_VIDEO}
         */
        public Builder(long id, int type) {
            trackInfo.setId(id);
            trackInfo.setType(type);
        }

        /**
         * Returns the {@link VideoTrackInfo} instance that has been built
         */
        public VideoTrackInfo build() {
            return trackInfo;
        }

        /**
         * Sets content identifier if applicable.
         */
        public Builder setContentId(String id) {
            trackInfo.setContentId(id);
            return this;
        }

        /**
         * Sets content type
         */
        public Builder setContentType(String type) {
            trackInfo.setContentType(type);
            return this;
        }

        /**
         * Sets track custom data, in a JSONObject format
         */
        public Builder setCustomData(JSONObject customData) {
            trackInfo.setCustomData(customData);
            return this;
        }

        /**
         * Sets a name for this {@link VideoTrackInfo} instance
         */
        public Builder setName(String name) {
            trackInfo.setName(name);
            return this;
        }

        /**
         * Sets language code for this {@link VideoTrackInfo} instance from ISO string
         */
        public Builder setLanguage(String language) {
            trackInfo.setLanguage(language);
            return this;
        }

        /**
         * Sets language code for this {@link VideoTrackInfo} instance from Locale object
         */
        public Builder setLanguage(Locale locale) {
            // Keeps only the language part of the Locale, for example "en" from en_US; a null
            // locale throws NullPointerException.
            trackInfo.setLanguage(locale.getLanguage());
            return this;
        }

        /**
         * Sets sub-type of this {@link VideoTrackInfo} instance
         */
        public Builder setSubtype(int subtype) {
            trackInfo.setSubtype(subtype);
            return this;
        }
    }
}
