package com.valroto.android.video.player.args;

import java.util.Map;

/**
 * An instance of this interface is used to customize the stream's behavior, such as
 * specifying which brand the stream belongs to and which network to associate the brand with.
 */
public interface StreamProperties {

    /**
     * Gets the ad grace period, in seconds.
     *
     * @return int
     */
    int getAdGracePeriodSecs();

    /**
     * Gets additional fields not exposed by SDK provided fields.
     *
     * @return Map
     */
    Map<String, Object> getAdditionalFields();

    /**
     * Gets the affiliate window.
     *
     * @return String
     */
    String getAffWin();

    /**
     * Gets the app name.
     *
     * @return String
     */
    String getAppName();

    /**
     * Gets the asset name.
     *
     * @return String
     */
    String getAssetName();

    /**
     * Gets a value indicating whether this stream only stream audio.
     *
     * @return bool
     */
    boolean getAudioOnly();

    /**
     * Gets a value indicating whether authorization is required.
     *
     * @return bool
     */
    boolean getAuthRequired();

    /**
     * Gets the stream's brand.
     *
     * @return brand
     */
    String getBrand();

    /**
     * Gets the CDN.
     *
     * @return String
     */
    String getCDN();

    /** Gets the DRM scheme, or null. */
    String getDrm();

    /** Gets the stream's region, or null. */
    String getRegion();

    /**
     * Gets the content ID.
     *
     * @return String
     */
    String getContentId();

    /**
     * Gets the type of content being played.
     *
     * @return String
     */
    String getContentType();

    /**
     * Gets the FreeWheel ID.
     *
     * @return String
     */
    String getFreewheelId();

    /**
     * Gets the FreeWheel site section.
     *
     * @return String
     */
    String getFreewheelSiteSection();

    /**
     * Gets the HDR support.
     *
     * @return String
     */
    String getHdrSupport();

    /**
     * Gets a value indicating whether this stream is continuous.
     *
     * @return bool
     */
    boolean getIsContinuous();

    /**
     * Gets a value indicating whether this stream is live.
     *
     * @return bool
     */
    boolean getIsLive();

    /**
     * Gets a value indicating whether the person is authenticated through an MVPD provider.
     *
     * @return bool
     */
    boolean getIsMvpdAuthenticated();

    /**
     * Gets a value indicating whether playback is offline.
     *
     * @return bool
     */
    boolean getIsOffline();

    /**
     * Gets a value indicating whether the person is authenticated with a profile.
     *
     * @return bool
     */
    boolean getIsProfileAuthenticated();

    /**
     * Gets the local station.
     *
     * @return String
     */
    String getLocalStation();

    /**
     * Gets the maximum video bit rate desired for the stream (i.e. quality).
     *
     * @return Long
     */
    Long getMaxVideoBitrate();

    /**
     * Gets the maximum video frame rate desired for the stream.
     *
     * @return Integer
     */
    Integer getMaxVideoFramerate();

    /**
     * Gets the maximum video resolution (i.e. size).
     *
     * @return String
     */
    String getMaxVideoResolution();

    /**
     * When non-null, this contains a map of mediaSource and DAI config id in JSON format.
     */
    String getMediaSourceDaiConfiguration();

    /**
     * Gets the Mux experiment name.
     *
     * @return String
     */
    String getMuxExperimentName();

    /**
     * Gets the Mux player name.
     *
     * @return String
     */
    String getMuxPlayerName();

    /**
     * Gets the Mux sub property ID.
     *
     * @return String
     */
    String getMuxSubPropertyId();

    /**
     * Gets the Mux video CDN.
     *
     * @return String
     */
    String getMuxVideoCdn();

    /**
     * Gets the Mux video series.
     *
     * @return String
     */
    String getMuxVideoSeries();

    /**
     * Gets the Mux video stream type.
     *
     * @return String
     */
    String getMuxVideoStreamType();

    /**
     * Gets the Mux video title.
     *
     * @return String
     */
    String getMuxVideoTitle();

    /**
     * Gets the Mux viewer user ID.
     *
     * @return String
     */
    String getMuxViewerUserId();

    /**
     * Gets the MVPD provider ID.
     *
     * @return String
     */
    String getMvpd();

    /**
     * Gets the network (e.g. 'FOX').
     *
     * @return String
     */
    String getNetwork();

    /**
     * Gets the Nielsen client ID.
     *
     * @return String
     */
    String getNielsenClientId();

    /**
     * Gets the Nielsen Sub brand.
     *
     * @return String
     */
    String getNielsenSubBrand();

    /**
     * Gets the page collection title.
     *
     * @return String
     */
    String getPageCollectionTitle();

    /**
     * Gets the platform.
     *
     * @return String
     */
    String getPlatform();

    /**
     * Gets the preview pass expiration time.
     *
     * @return long
     */
    long getPreviewPassExpirationTime();

    /**
     * Gets the show.
     *
     * @return String
     */
    String getShow();

    /**
     * Gets the UID.
     *
     * @return String
     */
    String getUID();

    /**
     * Gets the viewer ID.
     *
     * @return String
     */
    String getViewerId();

    /**
     * These three setters make a properties instance mutable after construction. Every other field
     * here is read-only.
     */
    void setIsContinuous(boolean value);

    /**
     * Overwrites what getAudioOnly() returns.
     */
    void setAudioOnly(boolean value);

    /**
     * Overwrites what getPageCollectionTitle() returns. Null is not excluded by the signature.
     */
    void setPageCollectionTitle(String title);
}
