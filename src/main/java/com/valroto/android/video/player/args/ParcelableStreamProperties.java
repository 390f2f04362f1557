/*
 * Holds one snapshot of playback and analytics properties for a stream and carries it between
 * components by two routes: Android Parcel, through writeToParcel and the private Parcel
 * constructor reached via CREATOR, and Java serialization, through the private writeObject and
 * readObject pair. Each route writes the fields in one fixed order and reads them back in that
 * same order, so each writer and its reader must change together. Instances come from the Builder,
 * the positional constructor it calls, or a copy of any StreamProperties, and after construction
 * only three fields can be changed. The additionalFields map travels through neither route and is
 * null on any instance rebuilt from a Parcel or a stream.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * Implements both Parcelable and Serializable, so a new field has to be handled in writeToParcel,
 * the Parcel constructor, writeObject, readObject, the copy constructor and the Builder, and also
 * in equals and hashCode if it should count for equality.
 */
public class ParcelableStreamProperties implements StreamProperties, Parcelable, Serializable {
    /**
     * Fixed stream version: ObjectInputStream rejects a stream that recorded a different value
     * with InvalidClassException, so changing this number makes all earlier serialized data
     * unreadable.
     */
    private static final long serialVersionUID = -8011090095292047477L;

    //------------ Fields ----------------
    private Map<String, Object> additionalFields;
    private int adGracePeriodInSeconds;
    private String affWin;
    private String appName;
    private String assetName;
    private boolean authRequired;
    private String brand;
    private String cdn;
    /**
     * Filled by the copy constructor, Builder.build and both readers; the positional constructor
     * has no parameter for drm, nor for region.
     */
    private String drm;
    private String region;
    private boolean audioOnly;
    private String contentId;
    private String contentType;
    private String freewheelId;
    private String freewheelSiteSection;
    private String hdrSupport;
    private boolean isContinuous;
    private boolean isLive;
    private boolean isMvpdAuthenticated;
    private boolean isOffLine;
    private boolean isProfileAuthenticated;
    private String localStation;
    /**
     * Boxed, so null can mean unset; the Parcel route cannot carry that null and brings it back as
     * 0.
     */
    private Long maxVideoBitrate;
    private Integer maxVideoFramerate;
    private String maxVideoResolution;
    private String mediaSourceDaiConfiguration;
    private String muxExperimentName;
    private String muxPlayerName;
    private String muxSubPropertyId;
    private String muxVideoCdn;
    private String muxVideoSeries;
    private String muxVideoStreamType;
    private String muxVideoTitle;
    private String muxViewerUserId;
    private String mvpd;
    private String network;
    private String nielsenClientId;
    private String nielsenSubBrand;
    private String pageCollectionTitle;
    private String platform;
    private long previewPassExpirationTime;
    private String show;
    private String uID;
    private String viewerId;

    /**
     * ObjectInputStream calls this in place of default field reading, and it reads values in
     * exactly the order writeObject emits them. Inserting, removing or reordering a step on one
     * side only shifts every later value: a mismatched type fails with a ClassCastException or
     * stream error, while two swapped Strings are silently exchanged.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The map is never written to the stream, so a deserialized instance has no additional
        // fields even if the original had some.
        additionalFields = null;
        adGracePeriodInSeconds = in.readInt();
        affWin = (String) in.readObject();
        appName = (String) in.readObject();
        assetName = (String) in.readObject();
        // The stream puts audioOnly before authRequired and region after drm, which differs from
        // the field declaration order; only the stream order matters here.
        audioOnly = in.readBoolean();
        authRequired = in.readBoolean();
        brand = (String) in.readObject();
        cdn = (String) in.readObject();
        drm = (String) in.readObject();
        region = (String) in.readObject();
        contentId = (String) in.readObject();
        contentType = (String) in.readObject();
        freewheelId = (String) in.readObject();
        freewheelSiteSection = (String) in.readObject();
        hdrSupport = (String) in.readObject();
        isContinuous = in.readBoolean();
        isLive = in.readBoolean();
        isMvpdAuthenticated = in.readBoolean();
        isOffLine = in.readBoolean();
        isProfileAuthenticated = in.readBoolean();
        localStation = (String) in.readObject();
        // These boxed values were written with writeObject, so a null written out comes back as
        // null, unlike the Parcel route.
        maxVideoBitrate = (Long) in.readObject();
        maxVideoFramerate = (Integer) in.readObject();
        maxVideoResolution = (String) in.readObject();
        mediaSourceDaiConfiguration = (String) in.readObject();
        muxExperimentName = (String) in.readObject();
        muxPlayerName = (String) in.readObject();
        muxSubPropertyId = (String) in.readObject();
        muxVideoCdn = (String) in.readObject();
        muxVideoSeries = (String) in.readObject();
        muxVideoStreamType = (String) in.readObject();
        muxVideoTitle = (String) in.readObject();
        muxViewerUserId = (String) in.readObject();
        mvpd = (String) in.readObject();
        network = (String) in.readObject();
        nielsenClientId = (String) in.readObject();
        nielsenSubBrand = (String) in.readObject();
        pageCollectionTitle = (String) in.readObject();
        platform = (String) in.readObject();
        // Pairs with writeLong in writeObject; the stream holds a primitive here, so reading it
        // with readObject would fail.
        previewPassExpirationTime = in.readLong();
        show = (String) in.readObject();
        uID = (String) in.readObject();
        viewerId = (String) in.readObject();
    }

    /**
     * Replaces default serialization entirely, so only the values below reach the stream and
     * additionalFields is left out. A new field appended at the end of both this method and
     * readObject keeps the two aligned, but streams written before that change lack the new value
     * and fail on read.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(adGracePeriodInSeconds);
        out.writeObject(affWin);
        out.writeObject(appName);
        out.writeObject(assetName);
        out.writeBoolean(audioOnly);
        out.writeBoolean(authRequired);
        out.writeObject(brand);
        out.writeObject(cdn);
        out.writeObject(drm);
        out.writeObject(region);
        out.writeObject(contentId);
        out.writeObject(contentType);
        out.writeObject(freewheelId);
        out.writeObject(freewheelSiteSection);
        out.writeObject(hdrSupport);
        out.writeBoolean(isContinuous);
        out.writeBoolean(isLive);
        out.writeBoolean(isMvpdAuthenticated);
        out.writeBoolean(isOffLine);
        out.writeBoolean(isProfileAuthenticated);
        out.writeObject(localStation);
        out.writeObject(maxVideoBitrate);
        out.writeObject(maxVideoFramerate);
        out.writeObject(maxVideoResolution);
        out.writeObject(mediaSourceDaiConfiguration);
        out.writeObject(muxExperimentName);
        out.writeObject(muxPlayerName);
        out.writeObject(muxSubPropertyId);
        out.writeObject(muxVideoCdn);
        out.writeObject(muxVideoSeries);
        out.writeObject(muxVideoStreamType);
        out.writeObject(muxVideoTitle);
        out.writeObject(muxViewerUserId);
        out.writeObject(mvpd);
        out.writeObject(network);
        out.writeObject(nielsenClientId);
        out.writeObject(nielsenSubBrand);
        out.writeObject(pageCollectionTitle);
        out.writeObject(platform);
        out.writeLong(previewPassExpirationTime);
        out.writeObject(show);
        out.writeObject(uID);
        out.writeObject(viewerId);
    }

    /**
     * Compares the same fields as the serialized formats except additionalFields, hdrSupport,
     * maxVideoBitrate, maxVideoFramerate and maxVideoResolution, which are not compared. Two
     * instances differing only in those are equal. hashCode uses the same fields.
     */
    public boolean equals(Object o){
        // Identity short-cut: an instance is equal to itself without comparing any field.
        if(this == o)
            return true;
        if(o == null)
            return false;
        // Exact class match rather than instanceof, so a subclass instance is never equal to a
        // base instance, which keeps equals symmetric.
        if(getClass() != o.getClass())
            return false;
        ParcelableStreamProperties other = (ParcelableStreamProperties) o;
        // Each primitive is boxed for Objects.equals; for example, adGracePeriodInSeconds of 30 on
        // both sides compares two Integer 30s and matches. The negated OR chain stops at the first
        // differing pair, and the method returns true only when every listed pair matches. The mux
        // fields of the other instance are read through its getters, which return those same
        // fields because both objects have the same class.
        return !(!Objects.equals(adGracePeriodInSeconds, other.adGracePeriodInSeconds) ||
                !Objects.equals(affWin, other.affWin) ||
                !Objects.equals(appName, other.appName) ||
                !Objects.equals(assetName, other.assetName) ||
                !Objects.equals(audioOnly, other.audioOnly) ||
                !Objects.equals(authRequired, other.authRequired) ||
                !Objects.equals(brand, other.brand) ||
                !Objects.equals(cdn, other.cdn) ||
                !Objects.equals(drm, other.drm) ||
                !Objects.equals(region, other.region) ||
                !Objects.equals(contentId, other.contentId) ||
                !Objects.equals(contentType, other.contentType) ||
                !Objects.equals(freewheelId,  other.freewheelId) ||
                !Objects.equals(freewheelSiteSection, other.freewheelSiteSection) ||
                !Objects.equals(isContinuous, other.isContinuous) ||
                !Objects.equals(isLive, other.isLive) ||
                !Objects.equals(isMvpdAuthenticated, other.isMvpdAuthenticated) ||
                !Objects.equals(isOffLine, other.isOffLine) ||
                !Objects.equals(isProfileAuthenticated, other.isProfileAuthenticated) ||
                !Objects.equals(localStation, other.localStation) ||
                !Objects.equals(mediaSourceDaiConfiguration, other.mediaSourceDaiConfiguration) ||
                !Objects.equals(mvpd, other.mvpd) ||
                !Objects.equals(network, other.network) ||
                !Objects.equals(pageCollectionTitle, other.pageCollectionTitle) ||
                !Objects.equals(platform, other.platform) ||
                !Objects.equals(previewPassExpirationTime, other.previewPassExpirationTime) ||
                !Objects.equals(show, other.show) ||
                !Objects.equals(uID, other.uID) ||
                !Objects.equals(viewerId, other.viewerId) ||
                !Objects.equals(nielsenClientId, other.nielsenClientId) ||
                !Objects.equals(nielsenSubBrand, other.nielsenSubBrand) ||
                !Objects.equals(muxExperimentName, other.getMuxExperimentName()) ||
                !Objects.equals(muxPlayerName, other.getMuxPlayerName()) ||
                !Objects.equals(muxSubPropertyId, other.getMuxSubPropertyId()) ||
                !Objects.equals(muxVideoCdn, other.getMuxVideoCdn()) ||
                !Objects.equals(muxVideoSeries, other.getMuxVideoSeries()) ||
                !Objects.equals(muxVideoStreamType, other.getMuxVideoStreamType()) ||
                !Objects.equals(muxVideoTitle, other.getMuxVideoTitle()) ||
                !Objects.equals(muxViewerUserId, other.getMuxViewerUserId())
        );
    }

    @Override
    public int hashCode() {
        // Lists the same fields as equals, so instances that are equal under equals get equal
        // hashes, and the fields equals skips leave the hash unchanged too. Objects.hash boxes
        // every argument into a new array on each call.
        return Objects.hash(adGracePeriodInSeconds, affWin, appName, assetName, audioOnly, authRequired,
                brand, cdn, drm, region, contentId, contentType, freewheelId, freewheelSiteSection, isContinuous,
                isLive, isMvpdAuthenticated, isOffLine, isProfileAuthenticated, localStation,
                mediaSourceDaiConfiguration, mvpd, network, pageCollectionTitle, platform, previewPassExpirationTime,
                show, uID, viewerId, nielsenClientId, nielsenSubBrand, muxExperimentName, muxPlayerName,
                muxSubPropertyId, muxVideoCdn, muxVideoSeries, muxVideoStreamType, muxVideoTitle, muxViewerUserId);
    }

    /**
     * Android's Parcel machinery finds this field by the name CREATOR, so it must stay public,
     * static, final and named exactly so.
     */
    public static final Parcelable.Creator<ParcelableStreamProperties> CREATOR = new Parcelable.Creator<ParcelableStreamProperties>() {
        @Override
        public ParcelableStreamProperties createFromParcel(Parcel in) {
            // Delegates to the private constructor, which must read in the same order
            // writeToParcel wrote.
            return new ParcelableStreamProperties(in);
        }

        public ParcelableStreamProperties[] newArray(int size) {
            // Every slot of the new array starts null; nothing is read from a Parcel here.
            return new ParcelableStreamProperties[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the values written to the Parcel is a file descriptor or other
        // special object.
        return 0;
    }

    /** Additional fields not part of this class */
    public Map<String, Object> getAdditionalFields() {
        // Returns the stored reference itself, so callers share the map the instance holds; it is
        // null on instances rebuilt from a Parcel or a stream.
        return additionalFields;
    }

    /** Return integer containing the number of seconds for ad grace period */
    public int getAdGracePeriodSecs() {
        return adGracePeriodInSeconds;
    }

    /** Return string containing value for affiliate window */
    public String getAffWin() {
        return affWin;
    }

    /** Return string containing app name */
    public String getAppName() {
        return appName;
    }

    /** Return string containing asset name */
    public String getAssetName() {
        return assetName;
    }

    /** Return boolean indicating whether audio quality is required only */
    public boolean getAudioOnly() {
        return audioOnly;
    }

    /** Return boolean indicating whether authorization is required */
    public boolean getAuthRequired() {
        return authRequired;
    }

    /** Return string containing brand */
    public String getBrand() {
        return brand;
    }

    /** Return string containing desired content delivery network */
    public String getCDN() {
        return cdn;
    }

    public String getDrm() {
        return drm;
    }

    public String getRegion() {
        return region;
    }

    /** Return string containing unique content id */
    public String getContentId() {
        return contentId;
    }

    /** Return string containing type of content video */
    public String getContentType() {
        return contentType;
    }

    /** Return string containing Freewheel id */
    public String getFreewheelId() {
        return freewheelId;
    }

    /** Return string containing Freewheel site section */
    public String getFreewheelSiteSection() {
        return freewheelSiteSection;
    }

    /** Return string containing HDR support */
    public String getHdrSupport() {
        return hdrSupport;
    }

    /** Return boolean indicating whether content is streaming continuously */
    public boolean getIsContinuous() {
        return isContinuous;
    }

    /** Return boolean indicating whether content is streaming live */
    public boolean getIsLive() {
        return isLive;
    }

    /** Return boolean indicating whether user is authenticated with mvpd */
    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    /** Return boolean indicating whether content is playing offline */
    public boolean getIsOffline() {
        return isOffLine;
    }

    /** Return boolean indicating whether user profile is authenticated */
    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    /** Return string containing local station name */
    public String getLocalStation() {
        return localStation;
    }

    /** Return long containing max bitrate */
    public Long getMaxVideoBitrate() {
        // Null when never set through the Builder or a constructor; after a Parcel round trip it
        // reads back as 0 instead.
        return maxVideoBitrate;
    }

    /** Return integer containing max framerate */
    public Integer getMaxVideoFramerate() {
        // Same null rule as the bitrate: null when unset, 0 after a Parcel round trip.
        return maxVideoFramerate;
    }

    /** Return string containing max video resolution */
    public String getMaxVideoResolution() {
        return maxVideoResolution;
    }

    /** Return Media Source Dai Configuration **/
    public String getMediaSourceDaiConfiguration() {
        return mediaSourceDaiConfiguration;
    }
    
    /** Return Mux Experiment Name **/
    public String getMuxExperimentName(){
        return muxExperimentName;
    }

    /** Return Mux Player Name **/
    public String getMuxPlayerName(){
        return muxPlayerName;
    }

    /** Return Mux Sub Property ID **/
    public String getMuxSubPropertyId(){
        return muxSubPropertyId;
    }

    /** Return Mux Video CDN **/
    public String getMuxVideoCdn(){
        return muxVideoCdn;
    }

    /** Return Mux Series Name **/
    public String getMuxVideoSeries(){
        return muxVideoSeries;
    }

    /** Return Mux Video Stream Type **/
    public String getMuxVideoStreamType(){
        return muxVideoStreamType;
    }

    /** Return Mux Video Title **/
    public String getMuxVideoTitle(){
        return muxVideoTitle;
    }

    /** Return Mux Viewer User Id **/
    public String getMuxViewerUserId(){
        return muxViewerUserId;
    }

    /** Return string containing MVPD provider */
    public String getMvpd() {
        return mvpd;
    }

    /** Return string containing network */
    public String getNetwork() {
        return network;
    }

    /** Return string containing Nielsen client id */
    public String getNielsenClientId() {
        return nielsenClientId;
    }

    /** Return string containing Nielsen sub brand */
    public String getNielsenSubBrand() {
        return nielsenSubBrand;
    }

    /** Return string containing page collection title */
    public String getPageCollectionTitle() {
        return pageCollectionTitle;
    }

    /** Return string containing platform */
    public String getPlatform() {
        return platform;
    }

    /** Return long containing preview pass expiration time */
    public long getPreviewPassExpirationTime() {
        return previewPassExpirationTime;
    }

    /** Return string containing show */
    public String getShow() {
        return show;
    }

    /** Return string containing UID */
    public String getUID() {
        return uID;
    }

    /** Return string containing viewer ID */
    public String getViewerId() {
        return viewerId;
    }

    /** Set boolean indicating whether audio quality is required only */
    public void setAudioOnly(boolean audioOnly) {
        // One of only three mutators. audioOnly, isContinuous and pageCollectionTitle all feed
        // equals and hashCode, so changing them while the instance sits in a hash-based collection
        // leaves it filed under its old hash.
        this.audioOnly = audioOnly;
    }

    /** Set boolean indicating whether content is streaming continuously */
    public void setIsContinuous(boolean isContinuous) {
        // Changes equals and hashCode results, with the same effect on hash-based collections as
        // setAudioOnly.
        this.isContinuous = isContinuous;
    }

    /** Set page collection title */
    public void setPageCollectionTitle(String pageCollectionTitle) {
        // Also part of equals and hashCode; null is stored as given.
        this.pageCollectionTitle = pageCollectionTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the exact order the private Parcel constructor reads them. A Parcel
        // carries no field names, so a mismatch shifts every later value.
        dest.writeInt(adGracePeriodInSeconds);
        dest.writeString(affWin);
        dest.writeString(appName);
        dest.writeString(assetName);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        dest.writeByte((byte) (authRequired ? 1 : 0));
        dest.writeString(brand);
        dest.writeString(cdn);
        dest.writeString(drm);
        dest.writeString(region);
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(freewheelId);
        dest.writeString(freewheelSiteSection);
        dest.writeString(hdrSupport);
        dest.writeByte((byte) (isContinuous ? 1 : 0));
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isMvpdAuthenticated ? 1 : 0));
        dest.writeByte((byte) (isOffLine ? 1 : 0));
        dest.writeByte((byte) (isProfileAuthenticated ? 1 : 0));
        dest.writeString(localStation);
        // Parcel takes a primitive long, so null is written as 0, which avoids the
        // NullPointerException that unboxing null would throw; the reader then gets 0 for both
        // null and a real 0.
        dest.writeLong(maxVideoBitrate != null ? maxVideoBitrate : 0);
        // Same guard for the boxed framerate: null goes out as int 0.
        dest.writeInt(maxVideoFramerate != null ? maxVideoFramerate : 0);
        // writeString accepts null and the matching readString gives null back, so String fields
        // need no guard.
        dest.writeString(maxVideoResolution);
        dest.writeString(mediaSourceDaiConfiguration);
        dest.writeString(muxExperimentName);
        dest.writeString(muxPlayerName);
        dest.writeString(muxSubPropertyId);
        dest.writeString(muxVideoCdn);
        dest.writeString(muxVideoSeries);
        dest.writeString(muxVideoStreamType);
        dest.writeString(muxVideoTitle);
        dest.writeString(muxViewerUserId);

        // mvpd follows muxViewerUserId here and in the reader; the two sequences must stay
        // identical.
        dest.writeString(mvpd);
        dest.writeString(network);
        dest.writeString(nielsenClientId);
        dest.writeString(nielsenSubBrand);
        dest.writeString(pageCollectionTitle);
        dest.writeString(platform);
        // Primitive long written directly and read back with readLong in the same position.
        dest.writeLong(previewPassExpirationTime);
        dest.writeString(show);
        dest.writeString(uID);
        dest.writeString(viewerId);
    }

    /** Copy constructor using StreamProperties */
    public ParcelableStreamProperties(StreamProperties streamProperties) {
        // Calls each getter of the source once; a null source throws NullPointerException on this
        // first call. References are stored as returned, so this instance and the source may hold
        // the same objects.
        adGracePeriodInSeconds = streamProperties.getAdGracePeriodSecs();
        affWin = streamProperties.getAffWin();
        appName = streamProperties.getAppName();
        assetName = streamProperties.getAssetName();
        audioOnly = streamProperties.getAudioOnly();
        authRequired = streamProperties.getAuthRequired();
        brand = streamProperties.getBrand();
        cdn = streamProperties.getCDN();
        // Unlike the positional constructor, this path fills drm and region from the source.
        drm = streamProperties.getDrm();
        region = streamProperties.getRegion();
        contentId = streamProperties.getContentId();
        contentType = streamProperties.getContentType();
        freewheelId = streamProperties.getFreewheelId();
        freewheelSiteSection = streamProperties.getFreewheelSiteSection();
        hdrSupport = streamProperties.getHdrSupport();
        isContinuous = streamProperties.getIsContinuous();
        isLive = streamProperties.getIsLive();
        isMvpdAuthenticated = streamProperties.getIsMvpdAuthenticated();
        isOffLine = streamProperties.getIsOffline();
        isProfileAuthenticated = streamProperties.getIsProfileAuthenticated();
        localStation = streamProperties.getLocalStation();
        maxVideoBitrate = streamProperties.getMaxVideoBitrate();
        maxVideoFramerate = streamProperties.getMaxVideoFramerate();
        maxVideoResolution = streamProperties.getMaxVideoResolution();
        mediaSourceDaiConfiguration = streamProperties.getMediaSourceDaiConfiguration();
        muxExperimentName = streamProperties.getMuxExperimentName();
        muxPlayerName = streamProperties.getMuxPlayerName();
        muxSubPropertyId = streamProperties.getMuxSubPropertyId();
        muxVideoCdn = streamProperties.getMuxVideoCdn();
        muxVideoSeries = streamProperties.getMuxVideoSeries();
        muxVideoStreamType = streamProperties.getMuxVideoStreamType();
        muxVideoTitle = streamProperties.getMuxVideoTitle();
        muxViewerUserId = streamProperties.getMuxViewerUserId();
        mvpd = streamProperties.getMvpd();
        network = streamProperties.getNetwork();
        nielsenClientId = streamProperties.getNielsenClientId();
        nielsenSubBrand = streamProperties.getNielsenSubBrand();
        pageCollectionTitle = streamProperties.getPageCollectionTitle();
        platform = streamProperties.getPlatform();
        previewPassExpirationTime = streamProperties.getPreviewPassExpirationTime();
        show = streamProperties.getShow();
        uID = streamProperties.getUID();
        viewerId = streamProperties.getViewerId();
        // The map is assigned as the source's getter returns it, without a copy here.
        additionalFields = streamProperties.getAdditionalFields();
    }

    /**
     * Reached only through CREATOR; reads each value in the order writeToParcel wrote it.
     */
    private ParcelableStreamProperties(Parcel in) {
        // writeToParcel never writes the map, so it is always null on this path.
        additionalFields = null;
        adGracePeriodInSeconds = in.readInt();
        affWin = in.readString();
        appName = in.readString();
        assetName = in.readString();
        // Only the byte 1 maps to true; writeToParcel writes only 1 or 0, so 0 maps to false.
        audioOnly = in.readByte() == 1;
        authRequired = in.readByte() == 1;
        brand = in.readString();
        cdn = in.readString();
        drm = in.readString();
        region = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        freewheelId = in.readString();
        freewheelSiteSection = in.readString();
        hdrSupport = in.readString();
        isContinuous = in.readByte() == 1;
        isLive = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isOffLine = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;
        localStation = in.readString();
        // readLong autoboxes into the Long field, so after a Parcel round trip this is never null,
        // and an unset bitrate arrives as 0.
        maxVideoBitrate = in.readLong();
        // Likewise boxed from readInt: never null here, and 0 when the writer had null.
        maxVideoFramerate = in.readInt();
        maxVideoResolution = in.readString();
        mediaSourceDaiConfiguration = in.readString();
        muxExperimentName = in.readString();
        muxPlayerName = in.readString();
        muxSubPropertyId = in.readString();
        muxVideoCdn = in.readString();
        muxVideoSeries = in.readString();
        muxVideoStreamType = in.readString();
        muxVideoTitle = in.readString();
        muxViewerUserId = in.readString();
        // Must follow muxViewerUserId to match the writer's order.
        mvpd = in.readString();
        network = in.readString();
        nielsenClientId = in.readString();
        nielsenSubBrand = in.readString();
        pageCollectionTitle = in.readString();
        platform = in.readString();
        previewPassExpirationTime = in.readLong();
        show = in.readString();
        uID = in.readString();
        viewerId = in.readString();
    }

    /** Main workhorse constructor */
    public ParcelableStreamProperties(
            Map<String, Object> additionalFields,
            int adGracePeriodInSeconds,
            String affWin,
            String appName,
            String assetName,
            boolean audioOnly,
            boolean authRequired,
            String brand,
            String cdn,
            String contentId,
            String contentType,
            String freewheelId,
            String freewheelSiteSection,
            String hdrSupport,
            boolean isContinuous,
            boolean isLive,
            boolean isMvpdAuthenticated,
            boolean isOffline,
            boolean isProfileAuthenticated,
            String localStation,
            Long maxVideoBitrate,
            Integer maxVideoFramerate,
            String maxVideoResolution,
            String mediaSourceDaiConfiguration,
            String muxExperimentName,
            String muxPlayerName,
            String muxSubPropertyId,
            String muxVideoCdn,
            String muxVideoSeries,
            String muxVideoStreamType,
            String muxVideoTitle,
            String muxViewerUserId,
            String mvpd,
            String network,
            String nielsenClientId,
            String nielsenSubBrand,
            String pageCollectionTitle,
            String platform,
            long previewPassExpirationTime,
            String show,
            String uID,
            String viewerId
    ) {
        // Assignment by position with many adjacent String parameters: swapping two arguments at a
        // call site still compiles, so callers such as build must keep this exact order. drm and
        // region have no parameters and stay null here; build assigns them afterwards.
        this.additionalFields = additionalFields;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.affWin = affWin;
        this.appName = appName;
        this.assetName = assetName;
        this.audioOnly = audioOnly;
        this.authRequired = authRequired;
        this.brand = brand;
        this.cdn = cdn;
        this.contentId = contentId;
        this.contentType = contentType;
        this.freewheelId = freewheelId;
        this.freewheelSiteSection = freewheelSiteSection;
        this.hdrSupport = hdrSupport;
        this.isContinuous = isContinuous;
        this.isLive = isLive;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        // The parameter isOffline, with a lower-case l, fills the field isOffLine.
        this.isOffLine = isOffline;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.localStation = localStation;
        this.maxVideoBitrate = maxVideoBitrate;
        this.maxVideoFramerate = maxVideoFramerate;
        this.maxVideoResolution = maxVideoResolution;
        this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
        this.muxExperimentName = muxExperimentName;
        this.muxPlayerName = muxPlayerName;
        this.muxSubPropertyId = muxSubPropertyId;
        this.muxVideoCdn = muxVideoCdn;
        this.muxVideoSeries = muxVideoSeries;
        this.muxVideoStreamType = muxVideoStreamType;
        this.muxVideoTitle = muxVideoTitle;
        this.muxViewerUserId = muxViewerUserId;
        this.mvpd = mvpd;
        this.network = network;
        this.nielsenClientId = nielsenClientId;
        this.nielsenSubBrand = nielsenSubBrand;
        this.pageCollectionTitle = pageCollectionTitle;
        this.platform = platform;
        this.previewPassExpirationTime = previewPassExpirationTime;
        this.show = show;
        this.uID = uID;
        this.viewerId = viewerId;
    }

    /**
     * Collects values through chained setters, each returning this, until build creates the
     * instance. Unset fields keep Java defaults: null for references and boxed numbers, false for
     * booleans, and 0 for the int and the long. A Builder can be reused: each build call gives a
     * new instance, but every one receives the same additionalFields reference.
     */
    public static class Builder {
        /**
         * Handed by reference to every instance built, never copied.
         */
        private Map<String, Object> additionalFields;
        private int adGracePeriodInSeconds;
        private String affWin;
        private String appName;
        private String assetName;
        private boolean audioOnly;
        private boolean authRequired;
        private String brand;
        private String cdn;
        /**
         * drm and region reach the instance by direct assignment in build, not through the
         * constructor.
         */
        private String drm;
        private String region;
        private String contentId;
        private String contentType;
        private String freewheelId;
        private String freewheelSiteSection;
        private String hdrSupport;
        private boolean isContinuous;
        private boolean isLive;
        private boolean isMvpdAuthenticated;
        private boolean isOffLine;
        private boolean isProfileAuthenticated;
        private String localStation;
        /**
         * Boxed so null can mean unset; it stays null unless setMaxVideoBitrate is called with a
         * value.
         */
        private Long maxVideoBitrate;
        private Integer maxVideoFramerate;
        private String maxVideoResolution;
        private String mediaSourceDaiConfiguration;
        private String muxExperimentName;
        private String muxPlayerName;
        private String muxSubPropertyId;
        private String muxVideoCdn;
        private String muxVideoSeries;
        private String muxVideoStreamType;
        private String muxVideoTitle;
        private String muxViewerUserId;
        private String mvpd;
        private String network;
        private String nielsenClientId;
        private String nielsenSubBrand;
        private String pageCollectionTitle;
        private String platform;
        /**
         * Stays 0 when setPreviewPassExpirationTime is never called.
         */
        private long previewPassExpirationTime;
        private String show;
        private String uID;
        private String viewerId;

        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        public Builder setAffWin(String affWin) {
            this.affWin = affWin;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAssetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            this.audioOnly = audioOnly;
            return this;
        }

        public Builder setAuthRequired(boolean authRequired) {
            this.authRequired = authRequired;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        public Builder setDrm(String drm) {
            this.drm = drm;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Stores the caller's map by reference, so later changes to that map show in instances
         * already built.
         */
        public Builder setAdditionalFields(Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        /**
         * Boolean setters drop the field's is prefix; for example, setContinuous sets
         * isContinuous.
         */
        public Builder setContinuous(boolean continuous) {
            isContinuous = continuous;
            return this;
        }

        public Builder setFreewheelId(String freewheelId) {
            this.freewheelId = freewheelId;
            return this;
        }

        public Builder setFreewheelSiteSection(String freewheelSiteSection) {
            this.freewheelSiteSection = freewheelSiteSection;
            return this;
        }

        public Builder setHdrSupport(String hdrSupport) {
            this.hdrSupport = hdrSupport;
            return this;
        }

        public Builder setLive(boolean live) {
            isLive = live;
            return this;
        }

        public Builder setLocalStation(String localStation) {
            this.localStation = localStation;
            return this;
        }

        /**
         * Accepts null, which reaches the instance unchanged but becomes 0 if the instance later
         * passes through a Parcel.
         */
        public Builder setMaxVideoBitrate(Long maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        /**
         * Null is accepted here with the same Parcel behavior as the bitrate.
         */
        public Builder setMaxVideoFramerate(Integer maxVideoFramerate) {
            this.maxVideoFramerate = maxVideoFramerate;
            return this;
        }

        public Builder setMaxVideoResolution(String maxVideoResolution) {
            this.maxVideoResolution = maxVideoResolution;
            return this;
        }

        public Builder setMediaSourceDaiConfiguration(String mediaSourceDaiConfiguration) {
            this.mediaSourceDaiConfiguration = mediaSourceDaiConfiguration;
            return this;
        }

        public Builder setMuxExperimentName(String muxExperimentName){
            this.muxExperimentName = muxExperimentName;
            return this;
        }

        public Builder setMuxPlayerName(String muxPlayerName){
            this.muxPlayerName = muxPlayerName;
            return this;
        }

        public Builder setMuxSubPropertyId(String muxSubPropertyId){
            this.muxSubPropertyId = muxSubPropertyId;
            return this;
        }

        public Builder setMuxVideoCdn(String muxVideoCdn){
            this.muxVideoCdn = muxVideoCdn;
            return this;
        }

        public Builder setMuxVideoSeries(String muxVideoSeries){
            this.muxVideoSeries = muxVideoSeries;
            return this;
        }

        public Builder setMuxVideoStreamType(String muxVideoStreamType){
            this.muxVideoStreamType = muxVideoStreamType;
            return this;
        }

        public Builder setMuxVideoTitle(String muxVideoTitle) {
            this.muxVideoTitle = muxVideoTitle;
            return this;
        }

        public Builder setMuxViewerUserId(String muxViewerUserId){
            this.muxViewerUserId = muxViewerUserId;
            return this;
        }

        public Builder setMvpd(String mvpd) {
            this.mvpd = mvpd;
            return this;
        }

        public Builder setMvpdAuthenticated(boolean mvpdAuthenticated) {
            isMvpdAuthenticated = mvpdAuthenticated;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setNielsenClientId(String nielsenClientId) {
            this.nielsenClientId = nielsenClientId;
            return this;
        }

        public Builder setNielsenSubBrand(String nielsenSubBrand) {
            this.nielsenSubBrand = nielsenSubBrand;
            return this;
        }

        public Builder setOffLine(boolean offLine) {
            isOffLine = offLine;
            return this;
        }

        public Builder setPageCollectionTitle(String pageCollectionTitle) {
            this.pageCollectionTitle = pageCollectionTitle;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Primitive, so no null is possible and 0 remains when this is never called.
         */
        public Builder setPreviewPassExpirationTime(long previewPassExpirationTime) {
            this.previewPassExpirationTime = previewPassExpirationTime;
            return this;
        }

        public Builder setProfileAuthenticated(boolean profileAuthenticated) {
            isProfileAuthenticated = profileAuthenticated;
            return this;
        }

        public Builder setShow(String show) {
            this.show = show;
            return this;
        }

        public Builder setuID(String uID) {
            this.uID = uID;
            return this;
        }

        public Builder setViewerId(String viewerId) {
            this.viewerId = viewerId;
            return this;
        }

        /**
         * Each call creates a new instance from the current builder state; setters called
         * afterwards do not affect instances already built, except through the shared map.
         */
        public ParcelableStreamProperties build() {
            // Arguments must follow the constructor's parameter order exactly; many are adjacent
            // Strings, so a swap compiles and silently puts values in the wrong fields.
            ParcelableStreamProperties properties = new ParcelableStreamProperties(
                    additionalFields,
                    adGracePeriodInSeconds,
                    affWin,
                    appName,
                    assetName,
                    audioOnly,
                    authRequired,
                    brand,
                    cdn,
                    contentId,
                    contentType,
                    freewheelId,
                    freewheelSiteSection,
                    hdrSupport,
                    isContinuous,
                    isLive,
                    isMvpdAuthenticated,
                    isOffLine,
                    isProfileAuthenticated,
                    localStation,
                    maxVideoBitrate,
                    maxVideoFramerate,
                    maxVideoResolution,
                    mediaSourceDaiConfiguration,
                    muxExperimentName,
                    muxPlayerName,
                    muxSubPropertyId,
                    muxVideoCdn,
                    muxVideoSeries,
                    muxVideoStreamType,
                    muxVideoTitle,
                    muxViewerUserId,
                    mvpd,
                    network,
                    nielsenClientId,
                    nielsenSubBrand,
                    pageCollectionTitle,
                    platform,
                    previewPassExpirationTime,
                    show,
                    uID,
                    viewerId
            );
            // The constructor has no drm or region parameters, so they are assigned here directly;
            // this compiles because a nested class can reach the outer class's private fields.
            properties.drm = drm;
            properties.region = region;
            return properties;
        }
    }
}
