/*
 * Holds one Cast receiver message and turns it into JSON with toJson. The full media constructor
 * derives videoID and mode from a StreamMedia and copies auth, params, captions and tracking
 * values. The two MessageType constructors build short command messages. The long all-values
 * constructor takes everything as given and is the one CastConfigDeserializer calls. Fields that a
 * constructor leaves null are dropped from the JSON, because a plain Gson instance omits nulls.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
@Instrumented
public class CastConfig {

    @Expose
    private Boolean nielsenOptOut;

    @Expose
    @SerializedName("type")
    private CastChannel.MessageType messageType;
    @Expose
    private StreamCastParams params;
    @Expose
    private String listingID;
    @Expose
    private String mode;
    @Expose
    private String restartPlayerScreenUrl;
    @Expose
    private String videoID;

    @Expose
    private StreamCastAuth auth;

    @Expose
    private String image;

    @Expose
    private String captionIndex;

    @Expose
    private String captionLang;
    @Expose
    private CastCaptionStyle captionStyle;

    @Expose
    private String sourcePlatform;

    @Expose
    private String siteSection;

    @Expose
    @SerializedName("google_advertising_id")
    private String googleAdvertisingId;

    /**
     * These defaults hold for every constructor that does not assign the fields, so a command
     * built with only a MessageType still carries videoCastSourcePlatform "android" and
     * videoCrossDevicePlay true.
     */
    @Expose
    private String videoCastSourcePlatform = "android";

    @Expose
    private String releaseURL;

    @Expose
    private Boolean restart;

    @Expose
    private Boolean videoCrossDevicePlay = true;

    public StreamCastAuth getAuth() {
        return auth;
    }

    public String getCaptionIndex() {
        return captionIndex;
    }

    public String getCaptionLang() {
        return captionLang;
    }

    public CastCaptionStyle getCaptionStyle() {
        return captionStyle;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public String getImage() {
        return image;
    }

    public String getListingID() {
        return listingID;
    }

    public CastChannel.MessageType getMessageType() {
        return messageType;
    }

    public String getMode() {
        return mode;
    }

    public Boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    public StreamCastParams getParams() {
        return params;
    }

    public String getReleaseURL() {
        return releaseURL;
    }

    public Boolean getRestart() {
        return restart;
    }

    public String getRestartPlayerScreenUrl() {
        return restartPlayerScreenUrl;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getSourcePlatform() {
        return sourcePlatform;
    }

    public String getVideoCastSourcePlatform() {
        return videoCastSourcePlatform;
    }

    public Boolean getVideoCrossDevicePlay() {
        return videoCrossDevicePlay;
    }

    public String getVideoID() {
        return videoID;
    }

    public CastConfig(StreamMedia media, StreamCastParams params, StreamCastAuth auth, Boolean captionsEnabled, CastCaptionStyle captionStyle, String googleAdvertisingId, Boolean nielsenOptOut, boolean restart) {
        // videoID depends on media type. A live restart uses the restart id. Other live media
        // becomes "station?epgListingId=id", so station "S1" with id "42" gives
        // "S1?epgListingId=42". On-demand media uses its id, and any other type leaves videoID
        // null.
        if (media.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (restart) {
                this.videoID = media.getRestartId();
            } else {
                this.videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        } else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            this.videoID = media.getId();
        }

        this.listingID = media.getId();

        // mode is "live" only for live media that is not being restarted; a restarted live stream
        // and every non-live type are sent as "vod".
        if (media.getMediaType().equals(StreamMedia.MediaType.Live) && !restart) {
            this.mode = "live";
        } else {
            this.mode = "vod";
        }

        // Tracking data and its properties are both optional; when either is missing,
        // sourcePlatform and siteSection stay null and are left out of the JSON.
        StreamProperties streamProperties = null;
        if (media.getTrackingData() != null) {
            streamProperties = media.getTrackingData().getProperties();
        }

        this.params = params;
        this.auth = auth;
        this.image = media.getCastKeyArtImageUrl();
        // captionsEnabled is unboxed here, so it must not be null. This constructor fills
        // captionLang, while the captions command constructor fills captionIndex instead.
        this.captionLang = (captionsEnabled ? "on" : "off");
        this.captionStyle = captionStyle;
        this.sourcePlatform = streamProperties != null ? streamProperties.getPlatform() : null;
        this.siteSection = streamProperties != null ? streamProperties.getFreewheelSiteSection() : null;
        this.googleAdvertisingId = googleAdvertisingId;
        this.nielsenOptOut = nielsenOptOut;
        this.restart = restart;
    }

    /**
     * Sets only videoID, with the same rules as the full media constructor; mode, listingID and
     * restart stay null.
     */
    public CastConfig(StreamMedia media, boolean restart) {
        if (media.getMediaType().equals(StreamMedia.MediaType.Live)) {
            if (restart) {
                this.videoID = media.getRestartId();
            } else {
                this.videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        } else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand)) {
            this.videoID = media.getId();
        }
    }

    /**
     * Builds a bare command: new CastConfig(MessageType.stop).toJson() gives
     * {"type":"stop","videoCastSourcePlatform":"android","videoCrossDevicePlay":true}.
     */
    public CastConfig(CastChannel.MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * captionsOn is unboxed, so it must not be null; true puts "on" in captionIndex.
     */
    public CastConfig(CastChannel.MessageType messageType, Boolean captionsOn) {
        this.messageType = messageType;
        this.captionIndex = (captionsOn ? "on" : "off");
    }
    /**
     * Assigns every value as passed, including nulls, so a null videoCastSourcePlatform or
     * videoCrossDevicePlay replaces the field defaults.
     */
    public CastConfig(String videoID, String listingID, StreamCastParams params, StreamCastAuth auth, String image, String mode, String captionLang, CastCaptionStyle captionStyle, String sourcePlatform, String siteSection, String googleAdvertisingId, String videoCastSourcePlatform, Boolean nielsenOptOut, Boolean restart, Boolean videoCrossDevicePlay) {
        this.videoID = videoID;
        this.listingID = listingID;
        this.params = params;
        this.auth = auth;
        this.image = image;
        this.mode = mode;
        this.captionLang = captionLang;
        this.captionStyle = captionStyle;
        this.sourcePlatform = sourcePlatform;
        this.siteSection = siteSection;
        this.googleAdvertisingId = googleAdvertisingId;
        this.videoCastSourcePlatform = videoCastSourcePlatform;
        this.nielsenOptOut = nielsenOptOut;
        this.videoCrossDevicePlay = videoCrossDevicePlay;
        this.restart = restart;
    }

    public String toJson() {
        return GsonInstrumentation.toJson(new Gson(), this);
    }
}
