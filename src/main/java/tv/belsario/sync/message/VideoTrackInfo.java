/*
 * Holds the description of one media track: a numeric id, a kind from the TYPE constants, a
 * subtype from the SUBTYPE constants, language, content id and type, name and a JSON object of
 * custom data. Callers can only read these values. All setters are private, so values are assigned
 * only through the nested Builder, which takes the id and kind up front and fills the rest by
 * chained calls.
 */
package tv.belsario.sync.message;

import java.util.Locale;

import org.json.JSONObject;

public class VideoTrackInfo {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    public static final int SUBTYPE_UNKNOWN = -1;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_SUBTITLES = 1;
    public static final int SUBTYPE_CAPTIONS = 2;
    public static final int SUBTYPE_DESCRIPTIONS = 3;
    public static final int SUBTYPE_CHAPTERS = 4;
    public static final int SUBTYPE_METADATA = 5;

    private long id;
    private int type;
    private String language;
    private String contentId;
    private String contentType;
    private String name;
    private int subtype;
    /**
     * The constructor starts this as an empty JSONObject, so it is non-null unless the Builder
     * replaces it with null.
     */
    private JSONObject customData;

    public VideoTrackInfo() {
        customData = new JSONObject();
    }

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

    public String getContentType() {
        return contentType;
    }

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
     * Writes into the one VideoTrackInfo created in its constructor, and build returns that same
     * object every time, so setter calls made after build still change the track already handed
     * out.
     */
    public static class Builder {

        private final VideoTrackInfo trackInfo;

        public Builder(long id, int type) {
            trackInfo = new VideoTrackInfo();
            trackInfo.setId(id);
            trackInfo.setType(type);
        }

        public VideoTrackInfo build() { return trackInfo; }

        public Builder setContentId(String contentId) {
            trackInfo.setContentId(contentId);
            return this;
        }

        public Builder setContentType(String contentType) {
            trackInfo.setContentType(contentType);
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            trackInfo.setCustomData(customData);
            return this;
        }

        public Builder setLanguage(String language) {
            trackInfo.setLanguage(language);
            return this;
        }

        public Builder setName(String name) {
            trackInfo.setName(name);
            return this;
        }

        /**
         * Any int is stored as given; nothing here checks it against the SUBTYPE constants.
         */
        public Builder setSubtype(int subtype) {
            trackInfo.setSubtype(subtype);
            return this;
        }

        /**
         * Stores only the locale's language code, so Locale.ENGLISH gives "en" and a locale built
         * from "en" and "US" also gives "en". A null locale throws NullPointerException on the
         * getLanguage call.
         */
        public Builder setLanguage(Locale locale) {
            trackInfo.setLanguage(locale.getLanguage());
            return this;
        }
    }
}
