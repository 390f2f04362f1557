package com.valroto.android.video.player.args;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance of this interface describes how a video segment plays (e.g. Live, VOD, Episode) and contains information
 * pertinent to ads.
 */
public interface StreamMedia {
    /**
     * Current media types supported for playback.
     */
    enum MediaType {
        /**
         * Integer codes are fixed per constant and unrelated to declaration order. Unknown uses -1
         * so it never collides with a real type.
         */
        Live(0),
        VideoOnDemand(1),
        M3U8(2),
        Platform(3),
        LiveRestart(4),
        Unknown(-1);

        /**
         * The map is a raw type, so valueOf(int) has to cast on the way out. Only MediaType values
         * are ever put in, so the cast cannot fail.
         */
        private static final Map map = new HashMap<>();
        private final int value;

        static {
            // Built once when the enum class initializes. Adding a constant with a code that is
            // already used silently replaces the earlier entry.
            for (MediaType type : MediaType.values()) {
                map.put(type.value, type);
            }
        }

        MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null rather than Unknown when no constant has the given code.
         * Enum.valueOf(String) still resolves by name.
         */
        public static MediaType valueOf(int value) {
            return (MediaType) map.get(value);
        }
    }


    /**
     * Gets a list of the stream's actors.
     *
     * @return List
     */
    List<StreamActor> getActors();

    /**
     * Gets additional fields not exposed by any of the other stream object's methods.
     *
     * @return Map
     */
    Map<String, Object> getAdditionalFields();

    /**
     * Gets the stream's affiliate window.
     *
     * @return String
     */
    String getAffiliateWindow();

    /**
     * Gets a value indicating whether this stream is approved.
     *
     * @return Boolean
     */
    Boolean getApproved();

    /**
     * Gets the URL of the (HLS master) manifest.
     *
     * @return String
     */
    String getAsset();

    /**
     * Gets the asset name of the stream.
     *
     * @return String
     */
    String getAssetName();

    /**
     * Gets an object encapsulating what still to use for auto play.
     *
     * @return StreamAutoPlayStill
     */
    StreamAutoPlayStill getAutoPlayStill();

    /**
     * Gets an object encapsulating what video to use for auto play.
     *
     * @return StreamAutoPlayVideo
     */
    StreamAutoPlayVideo getAutoPlayVideo();

    /**
     * Gets the point in time when the stream becomes available.
     *
     * @return Date
     */
    Date getAvailable();

    /**
     * Gets the seconds of bookmarked stream playback.
     *
     * @return long
     */
    long getBookmarkSeconds();

    /**
     * Gets the station's call sign.
     *
     * @return String
     */
    String getCallSign();

    /**
     * Gets the URL of the cast's key art image.
     *
     * @return String
     */
    String getCastKeyArtImageUrl();

    /**
     * Gets a list of the stream's category tags.
     *
     * @return List
     */
    List<String> getCategoryTags();

    /**
     * Gets the stream's CDN.
     *
     * @return String
     */
    String getCdn();

    /**
     * Gets the stream's chapter list.
     *
     * @return List
     */
    List<StreamChapter> getChapters();

    /**
     * Gets how content is monetized.
     *
     * @return String
     */
    String getContentAdType();

    /**
     * Gets the targeted content platform.
     *
     * @return String
     */
    String getContentPlatform();

    /**
     * Gets the desired position within the content/asset to start playback.
     *
     * @return long
     */
    long getContentPosition();

    /**
     * Gets the stream's content rating.
     *
     * @return String
     */
    String getContentRating();

    /**
     * Gets a list of the stream's content SKUs.
     *
     * @return List
     */
    List<String> getContentSku();

    /**
     * Gets a list of the stream's resolved content SKUs.
     *
     * @return List
     */
    List<StreamContentSkuResolved> getContentSkuResolved();

    /**
     * Gets the stream's credit cue point.
     *
     * @return Long
     */
    Long getCreditCuePoint();

    /**
     * Gets the curtain riser for this stream.
     *
     * @return StreamCurtainRiser
     */
    StreamCurtainRiser getCurtainRiser();

    /**
     * Gets possible DRM license URL.
     *
     * @return String
     */
    String getDRMLicense() throws IllegalArgumentException;

    /**
     * Gets a value indicating whether this stream requires DRM.
     *
     * @return bool
     */
    boolean getDRMRequired() throws IllegalArgumentException;

    /**
     * Gets the stream's creation date.
     *
     * @return Date
     */
    Date getDateCreated();

    /**
     * Gets the stream's last modified date.
     *
     * @return Date
     */
    Date getDateModified();

    /**
     * Gets the stream's publication date.
     *
     * @return Date
     */
    Date getDatePublished();

    /**
     * Gets the stream's detailed description.
     *
     * @return String
     */
    String getDescription();

    /**
     * Gets the brand for this video.
     * <example>
     * A Sporting Event Brand, such as "NFL".
     * </example>
     *
     * @return String
     */
    String getDisplayBrand();

    /**
     * Gets a value indicating whether season and episode counts are displayed.
     *
     * @return bool
     */
    boolean getDisplaySeasonAndEpisodeCounts();

    /**
     * Gets a list of the stream's document releases.
     *
     * @return List
     */
    List<StreamDocumentRelease> getDocumentReleases();

    /**
     * Gets the stream's duration.
     *
     * @return String
     */
    String getDuration();

    /**
     * Gets the stream's duration in seconds.
     *
     * @return Long
     */
    Long getDurationInSeconds();

    /**
     * Gets the stream's end date.
     *
     * @return Date
     */
    Date getEndDate();

    /**
     * Gets the episode number of the stream's, if it's part of a series.
     *
     * @return String
     */
    String getEpisodeNumber();

    /**
     * If present, represents the type of program
     */
    String getEventShowType();

    /**
     * @return List of asset ids for the stream exit event
     */
    List<String> getExitEventStreamAssets();

    /**
     * Gets the stream's expiration date.
     *
     * @return Date
     */
    Date getExpires();

    /**
     * Gets the stream's external ID.
     *
     * @return String
     */
    String getExternalId();

    /**
     * Gets the favoritable object(s).
     *
     * @return List
     */
    List<StreamFavoritableItem> getFavoritableItems();

    /**
     * Gets the stream's format.
     *
     * @return String
     */
    String getFormat();

    /**
     * Gets the FreeWheel ID used to track ad impressions.
     *
     * @return String
     */
    String getFreewheelId();

    /**
     * Gets the FreeWheel Site Section ID used to associate the brand with the network.
     *
     * @return String
     */
    String getFreewheelSiteSection();

    /**
     * Gets the number of full episodes for this stream.
     *
     * @return Integer
     */
    Integer getFullEpisodeCount();

    /**
     * Gets the stream's genres as a list of strings.
     *
     * @return List
     */
    List<String> getGenres();

    /**
     * Gets the stream's GUID.
     *
     * @return String
     */
    String getGuid();

    /**
     * Gets the stream's headline.
     *
     * @return String
     */
    String getHeadline();

    /**
     * Gets the stream's resource ID.
     *
     * @return String
     */
    String getId();

    /**
     * Gets the stream's _id value.
     *
     * @return String
     */
    String get_Id();

    /**
     * Gets a collection of the stream's image URLs (e.g. Standard, Thumb).
     *
     * @return Map
     */
    Map<String, StreamImage> getImages();

    /**
     * Gets a value indicating whether this stream is audio only.
     *
     * @return bool
     */
    boolean getIsAudioOnly();

    /**
     * Gets a value indicating whether this content is entitled.
     *
     * @return Boolean
     */
    Boolean getIsEntitled();

    /**
     * Gets a value indicating whether the stream is currently airing.
     *
     * @return bool
     */
    boolean getIsLiveNow();

    /**
     * Gets a value indicating whether this content row is for a program that is set to the users preferred
     * station and it is now live
     *
     * @return Boolean
     */
    Boolean getIsLiveOnPreferredStation();

    /**
     * Gets a value indicating whether this stream can be used as a live restart.
     *
     * @return bool
     */
    boolean getIsLiveRestart();

    /**
     * Gets a value indicating whether the stream is primetime.
     *
     * @return bool
     */
    Boolean getIsPrimetime();

    /**
     * Gets a value indicating whether the stream is a retry of the current stream.
     *
     * @return bool
     */
    boolean getIsRetry();

    /**
     * Gets a value indicating whether this media supports scrubbing.
     *
     * @return bool
     */
    boolean getIsScrubbingEnabled();

    /** Set from the watch API's content (GetConsumableContentUseCase): restart allowed, the stream's
     * capabilities ("mode:livepause" ...), the PHM controls, retry allowed, and that it came from there. */
    boolean getRestartEnabled();

    List<String> getStreamCapabilities();

    /** The player capabilities the stream was requested with. */
    List<String> getCapabilities();

    /** The content partner, or null. */
    String getPartner();

    boolean getShouldShowPHMControls();

    // tvglue
    /** Whether the remote's media keys (play/pause, rewind, fast forward) act on the TV player; the
     * watch API turns them off for multiview streams, which no stream here carries: on. */
    default boolean getShouldEnablePhysicalPlaybackControls() { return true; }

    boolean getRetryAllowed();

    boolean getIsFromConsumableContentUseCase();

    /**
     * Gets a value indicating whether the stream belongs to series with episode details.
     *
     * @return bool
     */
    boolean getIsSeriesDetailAvailable();

    /**
     * Gets a value indicating whether the stream is stale.
     *
     * @return bool
     */
    boolean getIsStale();

    /**
     * Gets a value indicating whether VOD content is available.
     *
     * @return Boolean
     */
    Boolean getIsVodAvailable();

    /**
     * Gets the byte array of the key art image
     *
     * @return byte []
     */
    byte[] getKeyArtImageBytes();

    /**
     * Gets the stream's current 'Key Art' image URL.
     *
     * @return String
     */
    String getKeyArtImageUrl();

    /**
     * Gets the URL of the stream's link platform manifest.
     *
     * @return String
     */
    String getLinkPlatformUrl();

    /**
     * Gets the manifest URL for the live player screen.
     *
     * @return String
     */
    String getLivePlayerScreenUrl();

    /**
     * When non-null, this contains a string representing a mediaSource and DAI configuration id in JSON format.
     *
     * @return String
     */
    String getMediaSourceDaiConfig();

    /**
     * Whether the stream's ads come through IMA DAI: its media source names a DAI configuration
     * (not "Pass-through", whose ads are in the stream). The live listeners send no ad pings then.
     */
    default boolean isImaStream() {
        String daiConfig = getMediaSourceDaiConfig();
        return daiConfig != null && !daiConfig.isEmpty() && !"Pass-through".equals(daiConfig);
    }

    /**
     * Gets media description.
     *
     * @return MediaType
     */
    MediaType getMediaType();

    /**
     * Gets the stream's MPAA rating, as an optional string (e.g. 'NotApplicable', 'NotRated', 'UnRated', etc.).
     *
     * @return String
     */
    String getMpaaRating();

    /**
     * Gets an explanation of why the stream is rated the way it is.
     *
     * @return String
     */
    String getMpaaRatingReason();

    /**
     * Gets the stream's name.
     *
     * @return String
     */
    String getName();

    /**
     * Gets the network tagged with this stream.
     *
     * @return String
     */
    String getNetwork();

    /**
     * Gets the byte array of the network logo image
     *
     * @return byte []
     */
    byte[] getNetworkLogoImageBytes();

    /**
     * Gets the stream's network logo's image URL.
     *
     * @return String
     */
    String getNetworkLogoImageUrl();

    /**
     * Gets the stream's original air date.
     *
     * @return String
     */
    String getOriginalAirDate();

    /**
     * Gets the stream's player screen URL.
     *
     * @return String
     */
    String getPlayerScreenUrl();

    /**
     * Gets the stream's priority.
     *
     * @return Integer
     */
    Integer getPriority();

    /**
     * Gets the stream's release type, as a string (e.g. Primetime, Marathon, etc.).
     *
     * @return String
     */
    String getReleaseType();

    /**
     * Gets the stream's release types.
     *
     * @return List
     */
    List<StreamReleaseType> getReleaseTypes();

    /**
     * Gets the number of releases for this stream.
     *
     * @return Integer
     */
    Integer getReleaseTypesCount();

    /**
     * Gets the stream's release year.
     *
     * @return String
     */
    String getReleaseYear();

    /**
     * Gets a value indicating whether authorization with MVPD provider is required.
     *
     * @return bool
     */
    boolean getRequiresAuth();

    /**
     * Gets a value indicating whether authorization for live streams with MVPD providers is required.
     *
     * @return bool
     */
    boolean getRequiresAuthLive();

    /**
     * Gets a boolean value indicating whether this channel requires authentication with an MVPD.
     *
     * @return bool
     */
    boolean getRequiresMVPDAuth();

    /**
     * Gets a value identifying the id of the live restart which represents a live channel's state.
     *
     * @return String
     */
    String getRestartId();

    /**
     * Gets the stream's 'sameAs' value.
     *
     * @return String
     */
    String getSameAs();

    /**
     * Gets the season number for the associated stream.
     *
     * @return String
     */
    String getSeasonNumber();

    /**
     * Gets the stream's secondary title.
     *
     * @return String
     */
    String getSecondaryTitle();

    /**
     * Gets the stream's series.
     *
     * @return String
     */
    String getSeriesName();

    /**
     * Gets the manifest URL for the series screen.
     *
     * @return String
     */
    String getSeriesScreenUrl();

    /**
     * Gets the series type for the associated stream.
     *
     * @return String
     */
    String getSeriesType();

    /**
     * Gets the show code for this stream.
     *
     * @return String
     */
    String getShowCode();

    /**
     * Gets a value indicating whether the network's logo is to be displayed.
     *
     * @return Boolean
     */
    Boolean getShowNetworkBug();

    /**
     * Gets a value indicating whether the TV rating overlay is to be displayed.
     *
     * @return Boolean
     */
    Boolean getShowTvRatingOverlay();

    /**
     * Gets the Site Section to use for ads.
     *
     * @return String
     */
    String getSiteSection();

    /**
     * Sport tag that can be used to determine stream context
     * Ex: FB (football), BA (basketball)
     *
     * @return string
     */
    String getSportTag();

    /**
     * Gets the stream's start date.
     *
     * @return Date
     */
    Date getStartDate();

    /**
     * Gets the ID of the station tied to the stream.
     *
     * @return String
     */
    String getStationID();

    /**
     * Gets all streams with their stream type
     *
     * @return a list of fox stream types for this asset
     */
    List<String> getStreamTypes();

    /**
     * Gets the list of sub-ratings for the stream.
     *
     * @return List
     */
    List<String> getSubRatings();

    /**
     * Gets the stream's sub-title.
     *
     * @return String
     */
    String getSubTitle();

    /**
     * Gets a value indicating whether(True) or not(False) the stream was loaded
     * with a TSLR template.
     *
     * @return bool
     */
    boolean getTimeShiftedLiveRestart();

    /**
     * Gets the stream's time zone.
     *
     * @return String
     */
    String getTimeZone();

    /**
     * Gets the stream's title.
     *
     * @return String
     */
    String getTitle();

    /**
     * Gets the stream TMS ID, if present.
     *
     * @return String
     */
    String getTmsId();

    /**
     * Gets the stream's tracking data.
     *
     * @return StreamTrackingData
     */
    StreamTrackingData getTrackingData();

    /**
     * Gets the stream's UID.
     *
     * @return String
     */
    String getUID();

    /**
     * Gets the URL of the stream's 'Up Next' manifest.
     *
     * @return String
     */
    String getUpNextUrl();

    /**
     * Gets the video ID.
     *
     * @return String
     */
    String getVideoId();

    /**
     * Gets the stream's video type.
     *
     * @return String
     */
    String getVideoType();

    /**
     * Gets a value indicating whether the attempted YoSpace SDK session creation failed.
     *
     * @return bool
     */
    boolean getYoSpaceSDKFailed() throws IllegalArgumentException;

    /**
     * Sets a value indicating whether the attempted YoSpace SDK session creation failed.
     *
     * @param value bool
     */
    void setYoSpaceSDKFailed(boolean value) throws IllegalArgumentException;

    /**
     * Serializes this media description to a JSON string.
     */
    String toJson();

    /**
     * Separate from getIsLiveNow(). The two share no declared contract, so an implementation may
     * compute each independently.
     */
    boolean isLiveNow();

    /**
     * Primitive long, so a missing bookmark cannot be represented as null here. Implementations
     * may reject a value with IllegalArgumentException.
     */
    void setBookmarkSeconds(long value) throws IllegalArgumentException;

    /**
     * Sets the position in the content where playback should start. Like the getter, this is a
     * primitive long.
     */
    void setContentPosition(long value) throws IllegalArgumentException;

    /**
     * Takes a primitive long although getCreditCuePoint() returns a nullable Long. Once this
     * setter has been called, the value can no longer read back as null.
     */
    void setCreditCuePoint(long value) throws IllegalArgumentException;

    /**
     * Pairs with getDRMLicense(). Implementations may throw IllegalArgumentException for a value
     * they refuse.
     */
    void setDRMLicense(String value) throws IllegalArgumentException;

    /**
     * Pairs with getDRMRequired(). The same IllegalArgumentException contract applies.
     */
    void setDRMRequired(boolean value) throws IllegalArgumentException;

    /**
     * Sets the stream's external ID.
     */
    void setExternalId(String value) throws IllegalArgumentException;

    /**
     * These three flags have no throws clause, unlike the other setters above. Implementations
     * should accept any value for them.
     */
    void setIsLiveRestart(boolean value);

    void setIsRetry(boolean value);

    void setIsStale(boolean value);

    // tvfrag
    /** The player shows no controls for this stream (a multiview stream); false unless the stream says so. */
    default boolean getDoNotShowPlayerControls() { return false; }
}
