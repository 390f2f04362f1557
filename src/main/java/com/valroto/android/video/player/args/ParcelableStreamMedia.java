/*
 * Holds the metadata of one playable media item behind the StreamMedia interface and moves it
 * across boundaries in three forms: an Android Parcel, Java object serialization and JSON through
 * Gson. Instances come from the long positional constructor, from the copy constructor taking any
 * StreamMedia, or from the nested Builder, whose build call feeds that long constructor and then
 * sets the watch-API flags it does not accept. writeToParcel and the private Parcel constructor
 * share one fixed field order, and writeObject and readObject share another, so a change on one
 * side needs the same change on the other. Several getters are not backed by fields and instead
 * read from the tracking data's properties.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.GsonBuilder;

/**
 * An implementation of {@link StreamMedia} that also implements {@link Parcelable}
 */
@SuppressWarnings("unused")
public class ParcelableStreamMedia implements StreamMedia, Parcelable, Serializable {
    /**
     * Kept apart from id: get_Id returns this value, while getId and getVideoId both return id.
     * Both fields travel through the parcel and through serialization, and equals and hashCode
     * both use them.
     */
    private String _id;
    private List<StreamActor> actors;
    /**
     * Free-form extra data. Neither writeToParcel nor writeObject writes it, so the Parcel
     * constructor and readObject both leave it null on the receiving side, whatever the sender
     * held.
     */
    private Map<String, Object> additionalFields;
    /**
     * Boxed Boolean fields such as this one can be null as a third state. They go through
     * writeSerializable and readSerializable, so null survives the parcel, whereas primitive
     * booleans travel as a single 1 or 0 byte.
     */
    private Boolean approved;
    private boolean audioOnly;
    private StreamAutoPlayStill autoPlayStill;
    private StreamAutoPlayVideo autoPlayVideo;
    /**
     * Date fields are written as Serializable inside the parcel and as objects in Java
     * serialization; a null Date stays null on both paths.
     */
    private Date available;
    private long bookmarkSeconds;
    private String callSign;
    private String castKeyArtImageUrl;
    private List<String> categoryTags;
    /**
     * Not a constructor parameter: the long constructor fills it from trackingData's properties
     * via getCDN, while the copy constructor and both readers take the stored value as it is.
     */
    private String cdn;
    private List<StreamChapter> chapters;
    private String contentAdType;
    /**
     * The long constructor fills this from the tracking properties' getMuxSubPropertyId value
     * rather than from an argument. It is null when tracking data or its properties are absent.
     */
    private String contentPlatform;
    private long contentPosition;
    private String contentRating;
    private List<String> contentSku;
    private List<StreamContentSkuResolved> contentSkuResolved;
    private long creditCuePoint;
    /**
     * Declared as the interface, but writeToParcel and readObject cast it to
     * ParcelableStreamCurtainRiser. When the object is parceled or deserialized it must therefore
     * be that class or null, or a ClassCastException is thrown.
     */
    private StreamCurtainRiser curtainRiser;
    private Date dateCreated;
    private Date dateModified;
    private Date datePublished;
    private String description;
    private String displayBrand;
    private boolean displaySeasonAndEpisodeCounts;
    private List<StreamDocumentRelease> documentReleases;
    /**
     * The textual duration is kept separate from the numeric durationInSeconds below. Nothing in
     * this class converts one into the other, so a caller that sets only one leaves the other at
     * its default.
     */
    private String duration;
    private long durationInSeconds;
    private Date endDate;
    private String episodeNumber;
    private String eventShowType;
    private List<String> exitEventStreamAssets;
    private String externalId;
    private Date expires;
    private List<StreamFavoritableItem> favoritableItems;
    private String format;
    private Integer fullEpisodeCount;
    private List<String> genres;
    private String guid;
    private String headline;
    private String id;
    /**
     * Parceled with writeMap and read back into a new HashMap using ParcelableStreamImage's class
     * loader. Its values must therefore be a kind that Parcel.writeValue can write. readObject
     * casts the deserialized map to HashMap.
     */
    private Map<String, StreamImage> images;
    private Boolean isEntitled;
    private boolean isLiveNow;
    private Boolean isLiveOnPreferredStation;
    private boolean isLiveRestart;
    private Boolean isPrimetime;
    private boolean isScrubbingEnabled;
    /**
     * Watch-API stream values declared together. The long constructor does not take them, so
     * Builder.build assigns them after construction. In the parcel they come after drmLicenseUrl,
     * at the very end of the layout.
     */
    private boolean restartEnabled, shouldShowPHMControls, retryAllowed, isFromConsumableContentUseCase;
    private List<String> streamCapabilities;
    private List<String> capabilities;
    private String partner;
    private boolean isSeriesDetailAvailable;
    private boolean isStale;
    private boolean isRetry;
    private Boolean isVodAvailable;
    /**
     * Raw image bytes, written with writeByteArray and read with createByteArray; that pair
     * carries a null array as null.
     */
    private byte[] keyArtImageBytes;
    private String keyArtImageUrl;
    private String linkPlatformUrl;
    private String livePlayerScreenUrl;
    /**
     * Must be non-null whenever the object is parceled or serialized, because both writers call
     * mediaType.getValue() and store only that int. Both readers turn the int back into a constant
     * with MediaType.valueOf.
     */
    private MediaType mediaType;
    private String mpaaRating;
    private String mpaaRatingReason;
    private String name;
    private String network;
    private byte[] networkLogoImageBytes;
    private String networkLogoImageUrl;
    /**
     * Held as a string, unlike the Date fields, so it is carried as plain text and never parsed
     * here.
     */
    private String originalAirDate;
    private String playerScreenUrl;
    private Integer priority;
    private String releaseType;
    private List<StreamReleaseType> releaseTypes;
    private Integer releaseTypesCount;
    private String releaseYear;
    private boolean requiresAuth;
    private boolean requiresAuthLive;
    private boolean requiresMVPDAuth;
    private String restartId;
    private String sameAs;
    private String seasonNumber;
    private String secondaryTitle;
    private String seriesName;
    private String seriesScreenUrl;
    private String seriesType;
    private String showCode;
    private Boolean showNetworkBug;
    private Boolean showTvRatingOverlay;
    private String siteSection;
    private String sportTag;
    private Date startDate;
    private String stationID;
    private List<String> streamTypes;
    private List<String> subRatings;
    private String subTitle;
    private boolean timeShiftedLiveRestart;
    private String timeZone;
    private String title;
    private String tmsId;
    /**
     * Stored as the parcelable implementation so writeToParcel can write it directly. The
     * affiliate-window, asset-name, Freewheel, DAI-config and UID getters all read through its
     * properties, and the long constructor derives cdn and contentPlatform from it.
     */
    private ParcelableStreamTrackingData trackingData;
    private String upNextUrl;
    private String videoType;
    /**
     * Playback state rather than catalog data: the long constructor starts it false, and only
     * setYoSpaceSDKFailed, the copy constructor or the two readers change it.
     */
    private boolean yoSpaceSDKFailed;
    /**
     * drmRequired and drmLicenseUrl start as false and null in the long constructor and are
     * changed through setDRMRequired and setDRMLicense. getDRMLicense returns drmLicenseUrl.
     */
    private boolean drmRequired;
    private String drmLicenseUrl;

    /**
     * Android's Parcelable contract requires this public static CREATOR. The framework calls it to
     * rebuild objects from parcels that writeToParcel produced.
     */
    public static final Parcelable.Creator<ParcelableStreamMedia> CREATOR = new Parcelable.Creator<ParcelableStreamMedia>() {
        public ParcelableStreamMedia createFromParcel(Parcel in) {
            // Delegates to the private constructor, which reads the values in the same order
            // writeToParcel wrote them.
            return new ParcelableStreamMedia(in);
        }

        public ParcelableStreamMedia[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The framework fills
            // it when unparceling arrays of this type.
            return new ParcelableStreamMedia[size];
        }
    };

    /**
     * Rebuilds an instance by reading back, in sequence, the values writeToParcel wrote. A Parcel
     * carries no field names, so reading one item out of turn shifts every later read onto the
     * wrong bytes. Lists of nested objects are read with the class loader of the Parcelable
     * wrapper that writeToParcel substituted for the interface type.
     */
    private ParcelableStreamMedia(Parcel in) {
        _id = in.readString();
        // writeToParcel always writes a list here, empty when actors was null. So a sender with
        // null actors yields an empty list here, not null.
        actors = in.readArrayList(ParcelableStreamActor.class.getClassLoader());
        additionalFields = null;
        approved = (Boolean) in.readSerializable();
        // Only a byte equal to 1 gives true, matching the 1 or 0 that writeToParcel writes for
        // each primitive boolean.
        audioOnly = in.readByte() == 1;
        // readParcelable returns null when writeToParcel wrote null, which it does when
        // autoPlayStill was null.
        autoPlayStill = in.readParcelable(ParcelableStreamAutoPlayStill.class.getClassLoader());
        autoPlayVideo = in.readParcelable(ParcelableStreamAutoPlayVideo.class.getClassLoader());
        available = (Date) in.readSerializable();
        bookmarkSeconds = in.readLong();
        callSign = in.readString();
        castKeyArtImageUrl = in.readString();
        // Plain string lists are written directly with writeList, so a null list reads back as
        // null here. This differs from wrapped lists such as actors and chapters, which arrive as
        // empty lists.
        categoryTags = in.readArrayList(String.class.getClassLoader());
        cdn = in.readString();
        chapters = in.readArrayList(ParcelableStreamChapter.class.getClassLoader());
        contentAdType = in.readString();
        contentPlatform = in.readString();
        contentPosition = in.readLong();
        contentRating = in.readString();
        contentSku = in.readArrayList(String.class.getClassLoader());
        contentSkuResolved = in.readArrayList(ParcelableStreamContentSkuResolved.class.getClassLoader());
        creditCuePoint = in.readLong();
        // The cast matches the ParcelableStreamCurtainRiser that writeToParcel serialized into the
        // parcel; null stays null.
        curtainRiser = (ParcelableStreamCurtainRiser) in.readSerializable();
        dateCreated = (Date) in.readSerializable();
        dateModified = (Date) in.readSerializable();
        datePublished = (Date) in.readSerializable();
        description = in.readString();
        displayBrand = in.readString();
        displaySeasonAndEpisodeCounts = in.readByte() == 1;
        documentReleases = in.readArrayList(ParcelableStreamDocumentRelease.class.getClassLoader());
        duration = in.readString();
        durationInSeconds = in.readLong();
        endDate = (Date) in.readSerializable();
        episodeNumber = in.readString();
        eventShowType = in.readString();
        exitEventStreamAssets = in.readArrayList(String.class.getClassLoader());
        externalId = in.readString();
        expires = (Date) in.readSerializable();
        favoritableItems = in.readArrayList(ParcelableStreamFavoritableItem.class.getClassLoader());
        format = in.readString();
        fullEpisodeCount = (Integer) in.readSerializable();
        genres = in.readArrayList(String.class.getClassLoader());
        guid = in.readString();
        headline = in.readString();
        id = in.readString();
        // readMap fills an existing map, so a fresh HashMap is created first. If the sender's
        // images map was null, nothing is added and the result is an empty map rather than null.
        images = new HashMap<>();
        in.readMap(images, ParcelableStreamImage.class.getClassLoader());
        isEntitled = (Boolean) in.readSerializable();
        isLiveNow = in.readByte() == 1;
        isLiveOnPreferredStation = (Boolean) in.readSerializable();
        isLiveRestart = in.readByte() == 1;
        isPrimetime = (Boolean) in.readSerializable();
        isScrubbingEnabled = in.readByte() == 1;
        isSeriesDetailAvailable = in.readByte() == 1;
        isStale = in.readByte() == 1;
        isRetry = in.readByte() == 1;
        isVodAvailable = (Boolean) in.readSerializable();
        keyArtImageBytes = in.createByteArray();
        keyArtImageUrl = in.readString();
        linkPlatformUrl = in.readString();
        livePlayerScreenUrl = in.readString();
        // Converts the int that writeToParcel took from mediaType.getValue() back into the enum
        // constant.
        mediaType = MediaType.valueOf(in.readInt());
        mpaaRating = in.readString();
        mpaaRatingReason = in.readString();
        name = in.readString();
        network = in.readString();
        networkLogoImageBytes = in.createByteArray();
        networkLogoImageUrl = in.readString();
        originalAirDate = in.readString();
        playerScreenUrl = in.readString();
        priority = (Integer) in.readSerializable();
        releaseType = in.readString();
        releaseTypes = in.readArrayList(ParcelableStreamReleaseType.class.getClassLoader());
        releaseTypesCount = (Integer) in.readSerializable();
        releaseYear = in.readString();
        requiresAuth = in.readByte() == 1;
        requiresAuthLive = in.readByte() == 1;
        requiresMVPDAuth = in.readByte() == 1;
        restartId = in.readString();
        sameAs = in.readString();
        seasonNumber = in.readString();
        secondaryTitle = in.readString();
        seriesName = in.readString();
        seriesScreenUrl = in.readString();
        seriesType = in.readString();
        showCode = in.readString();
        showNetworkBug = (Boolean) in.readSerializable();
        showTvRatingOverlay = (Boolean) in.readSerializable();
        siteSection = in.readString();
        sportTag = in.readString();
        startDate = (Date) in.readSerializable();
        stationID = in.readString();
        streamTypes = in.readArrayList(String.class.getClassLoader());
        subRatings = in.readArrayList(String.class.getClassLoader());
        subTitle = in.readString();
        timeShiftedLiveRestart = in.readByte() == 1;
        timeZone = in.readString();
        title = in.readString();
        tmsId = in.readString();
        trackingData = in.readParcelable(ParcelableStreamProperties.class.getClassLoader());
        upNextUrl = in.readString();
        videoType = in.readString();
        // The YoSpace and DRM state is read from the parcel here. A parceled copy therefore keeps
        // values set through the setters, unlike an object from the long constructor, which starts
        // them at false and null.
        yoSpaceSDKFailed = in.readByte() == 1;
        drmRequired = in.readByte() == 1;
        drmLicenseUrl = in.readString();
        // The watch-API values are read last, matching their position after drmLicenseUrl in
        // writeToParcel. A field added to the parcel must be placed at the same spot on both
        // sides.
        restartEnabled = in.readByte() == 1;
        // createStringArrayList pairs with writeStringList and returns null for a list written as
        // null.
        streamCapabilities = in.createStringArrayList();
        capabilities = in.createStringArrayList();
        partner = in.readString();
        shouldShowPHMControls = in.readByte() == 1;
        retryAllowed = in.readByte() == 1;
        isFromConsumableContentUseCase = in.readByte() == 1;
    }

    //Constructor
    public ParcelableStreamMedia(String _id,
                                 List<StreamActor> actors,
                                 Map<String, Object> additionalFields,
                                 Boolean approved,
                                 boolean audioOnly,
                                 StreamAutoPlayStill autoPlayStill,
                                 StreamAutoPlayVideo autoPlayVideo,
                                 Date available,
                                 long bookmarkSeconds,
                                 String callSign,
                                 String castKeyArtImageUrl,
                                 List<String> categoryTags,
                                 List<StreamChapter> chapters,
                                 String contentAdType,
                                 long contentPosition,
                                 String contentRating,
                                 List<String> contentSku,
                                 List<StreamContentSkuResolved> contentSkuResolved,
                                 long creditCuePoint,
                                 StreamCurtainRiser curtainRiser,
                                 Date dateCreated,
                                 Date dateModified,
                                 Date datePublished,
                                 String description,
                                 String displayBrand,
                                 boolean displaySeasonAndEpisodeCounts,
                                 List<StreamDocumentRelease> documentReleases,
                                 String duration,
                                 long durationInSeconds,
                                 Date endDate,
                                 String episodeNumber,
                                 String eventShowType,
                                 List<String> exitEventStreamAssets,
                                 String externalId,
                                 Date expires,
                                 List<StreamFavoritableItem> favoritableItems,
                                 String format,
                                 Integer fullEpisodeCount,
                                 List<String> genres,
                                 String guid,
                                 String headline,
                                 String id,
                                 Map<String, StreamImage> images,
                                 Boolean isEntitled,
                                 boolean isLiveNow,
                                 Boolean isLiveOnPreferredStation,
                                 boolean isLiveRestart,
                                 Boolean isPrimetime,
                                 boolean isScrubbingEnabled,
                                 boolean isSeriesDetailAvailable,
                                 boolean isStale,
                                 boolean isRetry,
                                 Boolean isVodAvailable,
                                 byte[] keyArtImageBytes,
                                 String keyArtImageUrl,
                                 String linkPlatformUrl,
                                 String livePlayerScreenUrl,
                                 MediaType mediaType,
                                 String mpaaRating,
                                 String mpaaRatingReason,
                                 String name,
                                 String network,
                                 byte[] networkLogoImageBytes,
                                 String networkLogoImageUrl,
                                 String originalAirDate,
                                 String playerScreenUrl,
                                 Integer priority,
                                 String releaseType,
                                 List<StreamReleaseType> releaseTypes,
                                 Integer releaseTypesCount,
                                 String releaseYear,
                                 boolean requiresAuth,
                                 boolean requiresAuthLive,
                                 boolean requiresMVPDAuth,
                                 String restartId,
                                 String sameAs,
                                 String seasonNumber,
                                 String secondaryTitle,
                                 String seriesName,
                                 String seriesScreenUrl,
                                 String seriesType,
                                 String showCode,
                                 Boolean showNetworkBug,
                                 Boolean showTvRatingOverlay,
                                 String siteSection,
                                 String sportTag,
                                 Date startDate,
                                 String stationID,
                                 List<String> streamTypes,
                                 List<String> subRatings,
                                 String subTitle,
                                 boolean timeShiftedLiveRestart,
                                 String timeZone,
                                 String title,
                                 String tmsId,
                                 ParcelableStreamTrackingData trackingData,
                                 String upNextUrl,
                                 String videoType) {

        // cdn and contentPlatform are not parameters; they are taken from trackingData's
        // properties. Example: properties whose getCDN gives "a" and whose getMuxSubPropertyId
        // gives "b" yield cdn "a" and contentPlatform "b". A null trackingData or null properties
        // yields null for both.
        String cdnValue = trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getCDN() != null ? trackingData.getProperties().getCDN() : null;
        String muxPropertyId = trackingData != null && trackingData.getProperties() != null && trackingData.getProperties().getMuxSubPropertyId() != null ? trackingData.getProperties().getMuxSubPropertyId() : null;
        // Arguments are stored by reference, with no copying of lists, maps or arrays. Later
        // changes the caller makes to those objects show through this instance and through
        // anything that reads it.
        this._id = _id;
        this.actors = actors;
        this.additionalFields = additionalFields;
        this.approved = approved;
        this.audioOnly = audioOnly;
        this.autoPlayStill = autoPlayStill;
        this.autoPlayVideo = autoPlayVideo;
        this.available = available;
        this.bookmarkSeconds = bookmarkSeconds;
        this.callSign = callSign;
        this.castKeyArtImageUrl = castKeyArtImageUrl;
        this.categoryTags = categoryTags;
        this.cdn = cdnValue;
        this.chapters = chapters;
        this.contentAdType = contentAdType;
        this.contentPlatform = muxPropertyId;
        this.contentPosition = contentPosition;
        this.contentRating = contentRating;
        this.contentSku = contentSku;
        this.contentSkuResolved = contentSkuResolved;
        this.creditCuePoint = creditCuePoint;
        this.curtainRiser = curtainRiser;
        this.dateCreated = dateCreated;
        this.dateModified = dateModified;
        this.datePublished = datePublished;
        this.description = description;
        this.displayBrand = displayBrand;
        this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
        this.documentReleases = documentReleases;
        this.duration = duration;
        this.durationInSeconds = durationInSeconds;
        this.endDate = endDate;
        this.episodeNumber = episodeNumber;
        this.eventShowType = eventShowType;
        this.exitEventStreamAssets = exitEventStreamAssets;
        this.externalId = externalId;
        this.expires = expires;
        this.favoritableItems = favoritableItems;
        this.format = format;
        this.fullEpisodeCount = fullEpisodeCount;
        this.genres = genres;
        this.guid = guid;
        this.headline = headline;
        this.id = id;
        this.images = images;
        this.isEntitled = isEntitled;
        this.isLiveNow = isLiveNow;
        this.isLiveOnPreferredStation = isLiveOnPreferredStation;
        this.isLiveRestart = isLiveRestart;
        this.isPrimetime = isPrimetime;
        this.isScrubbingEnabled = isScrubbingEnabled;
        this.isSeriesDetailAvailable = isSeriesDetailAvailable;
        this.isStale = isStale;
        this.isRetry = false;
        this.isVodAvailable = isVodAvailable;
        this.keyArtImageBytes = keyArtImageBytes;
        this.keyArtImageUrl = keyArtImageUrl;
        this.linkPlatformUrl = linkPlatformUrl;
        this.livePlayerScreenUrl = livePlayerScreenUrl;
        this.mediaType = mediaType;
        this.mpaaRating = mpaaRating;
        this.mpaaRatingReason = mpaaRatingReason;
        this.name = name;
        this.network = network;
        this.networkLogoImageBytes = networkLogoImageBytes;
        this.networkLogoImageUrl = networkLogoImageUrl;
        this.originalAirDate = originalAirDate;
        this.playerScreenUrl = playerScreenUrl;
        this.priority = priority;
        this.releaseType = releaseType;
        this.releaseTypes = releaseTypes;
        this.releaseTypesCount = releaseTypesCount;
        this.releaseYear = releaseYear;
        this.requiresAuth = requiresAuth;
        this.requiresAuthLive = requiresAuthLive;
        this.requiresMVPDAuth = requiresMVPDAuth;
        this.restartId = restartId;
        this.sameAs = sameAs;
        this.seasonNumber = seasonNumber;
        this.secondaryTitle = secondaryTitle;
        this.seriesName = seriesName;
        this.seriesScreenUrl = seriesScreenUrl;
        this.seriesType = seriesType;
        this.showCode = showCode;
        this.showNetworkBug = showNetworkBug;
        this.showTvRatingOverlay = showTvRatingOverlay;
        this.siteSection = siteSection;
        this.sportTag = sportTag;
        this.startDate = startDate;
        this.stationID = stationID;
        this.streamTypes = streamTypes;
        this.subRatings = subRatings;
        this.subTitle = subTitle;
        this.timeShiftedLiveRestart = timeShiftedLiveRestart;
        this.timeZone = timeZone;
        this.title = title;
        this.tmsId = tmsId;
        this.trackingData = trackingData;
        this.upNextUrl = upNextUrl;
        this.videoType = videoType;
        // The YoSpace and DRM values are not constructor inputs. They start at false and null, and
        // are set afterwards through setYoSpaceSDKFailed, setDRMRequired and setDRMLicense.
        this.yoSpaceSDKFailed = false;
        this.drmRequired = false;
        this.drmLicenseUrl = null;
    }

    // Copy constructor
    public ParcelableStreamMedia(StreamMedia streamMedia) throws IllegalArgumentException {
        // Rejects null with IllegalArgumentException before any field is read, so no half-filled
        // instance is produced.
        if (streamMedia == null) {
            throw new IllegalArgumentException("StreamMedia argument cannot be NULL");
        }

        // Assigns what each getter returns without copying it here, so the new object shares
        // lists, maps, arrays and nested objects with the source. Unlike the long constructor, it
        // takes cdn and contentPlatform from the source's getters and also carries over the DRM,
        // YoSpace and watch-API values.
        _id = streamMedia.get_Id();
        actors = streamMedia.getActors();
        additionalFields = streamMedia.getAdditionalFields();
        approved = streamMedia.getApproved();
        audioOnly = streamMedia.getIsAudioOnly();
        autoPlayStill = streamMedia.getAutoPlayStill();
        autoPlayVideo = streamMedia.getAutoPlayVideo();
        available = streamMedia.getAvailable();
        bookmarkSeconds = streamMedia.getBookmarkSeconds();
        callSign = streamMedia.getCallSign();
        castKeyArtImageUrl = streamMedia.getCastKeyArtImageUrl();
        categoryTags = streamMedia.getCategoryTags();
        cdn = streamMedia.getCdn();
        chapters = streamMedia.getChapters();
        contentAdType = streamMedia.getContentAdType();
        contentPlatform = streamMedia.getContentPlatform();
        contentPosition = streamMedia.getContentPosition();
        contentRating = streamMedia.getContentRating();
        contentSku = streamMedia.getContentSku();
        contentSkuResolved = streamMedia.getContentSkuResolved();
        creditCuePoint = streamMedia.getCreditCuePoint();
        curtainRiser = streamMedia.getCurtainRiser();
        dateCreated = streamMedia.getDateCreated();
        dateModified = streamMedia.getDateModified();
        datePublished = streamMedia.getDatePublished();
        description = streamMedia.getDescription();
        displayBrand = streamMedia.getDisplayBrand();
        displaySeasonAndEpisodeCounts = streamMedia.getDisplaySeasonAndEpisodeCounts();
        documentReleases = streamMedia.getDocumentReleases();
        duration = streamMedia.getDuration();
        durationInSeconds = streamMedia.getDurationInSeconds();
        endDate = streamMedia.getEndDate();
        episodeNumber = streamMedia.getEpisodeNumber();
        eventShowType = streamMedia.getEventShowType();
        exitEventStreamAssets = streamMedia.getExitEventStreamAssets();
        externalId = streamMedia.getExternalId();
        expires = streamMedia.getExpires();
        favoritableItems = streamMedia.getFavoritableItems();
        format = streamMedia.getFormat();
        fullEpisodeCount = streamMedia.getFullEpisodeCount();
        genres = streamMedia.getGenres();
        guid = streamMedia.getGuid();
        headline = streamMedia.getHeadline();
        id = streamMedia.getId();
        images = streamMedia.getImages();
        isEntitled = streamMedia.getIsEntitled();
        isLiveNow = streamMedia.getIsLiveNow();
        isLiveOnPreferredStation = streamMedia.getIsLiveOnPreferredStation();
        isLiveRestart = streamMedia.getIsLiveRestart();
        isPrimetime = streamMedia.getIsPrimetime();
        isScrubbingEnabled = streamMedia.getIsScrubbingEnabled();
        isSeriesDetailAvailable = streamMedia.getIsSeriesDetailAvailable();
        isStale = streamMedia.getIsStale();
        isRetry = streamMedia.getIsRetry();
        isVodAvailable = streamMedia.getIsVodAvailable();
        keyArtImageBytes = streamMedia.getKeyArtImageBytes();
        keyArtImageUrl = streamMedia.getKeyArtImageUrl();
        linkPlatformUrl = streamMedia.getLinkPlatformUrl();
        livePlayerScreenUrl = streamMedia.getLivePlayerScreenUrl();
        mediaType = streamMedia.getMediaType();
        mpaaRating = streamMedia.getMpaaRating();
        mpaaRatingReason = streamMedia.getMpaaRatingReason();
        name = streamMedia.getName();
        network = streamMedia.getNetwork();
        networkLogoImageBytes = streamMedia.getNetworkLogoImageBytes();
        networkLogoImageUrl = streamMedia.getNetworkLogoImageUrl();
        originalAirDate = streamMedia.getOriginalAirDate();
        playerScreenUrl = streamMedia.getPlayerScreenUrl();
        priority = streamMedia.getPriority();
        releaseType = streamMedia.getReleaseType();
        releaseTypes = streamMedia.getReleaseTypes();
        releaseTypesCount = streamMedia.getReleaseTypesCount();
        releaseYear = streamMedia.getReleaseYear();
        requiresAuth = streamMedia.getRequiresAuth();
        requiresAuthLive = streamMedia.getRequiresAuthLive();
        requiresMVPDAuth = streamMedia.getRequiresMVPDAuth();
        restartId = streamMedia.getRestartId();
        sameAs = streamMedia.getSameAs();
        seasonNumber = streamMedia.getSeasonNumber();
        secondaryTitle = streamMedia.getSecondaryTitle();
        seriesName = streamMedia.getSeriesName();
        seriesScreenUrl = streamMedia.getSeriesScreenUrl();
        seriesType = streamMedia.getSeriesType();
        showCode = streamMedia.getShowCode();
        showNetworkBug = streamMedia.getShowNetworkBug();
        showTvRatingOverlay = streamMedia.getShowTvRatingOverlay();
        siteSection = streamMedia.getSiteSection();
        sportTag = streamMedia.getSportTag();
        startDate = streamMedia.getStartDate();
        stationID = streamMedia.getStationID();
        streamTypes = streamMedia.getStreamTypes();
        subRatings = streamMedia.getSubRatings();
        subTitle = streamMedia.getSubTitle();
        timeShiftedLiveRestart = streamMedia.getTimeShiftedLiveRestart();
        timeZone = streamMedia.getTimeZone();
        title = streamMedia.getTitle();
        tmsId = streamMedia.getTmsId();
        // The source's tracking data is wrapped in a new ParcelableStreamTrackingData only when
        // present, because writeToParcel needs the parcelable type; a null source value stays
        // null.
        trackingData = streamMedia.getTrackingData() != null ? new ParcelableStreamTrackingData(streamMedia.getTrackingData()) : null;
        upNextUrl = streamMedia.getUpNextUrl();
        videoType = streamMedia.getVideoType();
        yoSpaceSDKFailed = streamMedia.getYoSpaceSDKFailed();
        drmRequired = streamMedia.getDRMRequired();
        drmLicenseUrl = streamMedia.getDRMLicense();
        restartEnabled = streamMedia.getRestartEnabled();
        streamCapabilities = streamMedia.getStreamCapabilities();
        capabilities = streamMedia.getCapabilities();
        partner = streamMedia.getPartner();
        shouldShowPHMControls = streamMedia.getShouldShowPHMControls();
        retryAllowed = streamMedia.getRetryAllowed();
        isFromConsumableContentUseCase = streamMedia.getIsFromConsumableContentUseCase();
    }

    /**
     * Collects values through setters and turns them into an instance with build. It can start
     * from a media type and id, or from an existing StreamMedia. Setters that return Builder can
     * be chained; those that return void must be called as separate statements on the builder.
     */
    public static class Builder {
        private String _id;
        private List<StreamActor> actors;
        private Map<String, Object> additionalFields;
        private Boolean approved;
        private boolean audioOnly;
        private StreamAutoPlayStill autoPlayStill;
        private StreamAutoPlayVideo autoPlayVideo;
        private Date available;
        private long bookmarkSeconds;
        private String callSign;
        private String castKeyArtImageUrl;
        private List<String> categoryTags;
        private String cdn;
        private List<StreamChapter> chapters;
        private String contentAdType;
        private String contentPlatform;
        private long contentPosition;
        private String contentRating;
        private List<String> contentSku;
        private List<StreamContentSkuResolved> contentSkuResolved;
        private long creditCuePoint;
        private StreamCurtainRiser curtainRiser;
        private Date dateCreated;
        private Date dateModified;
        private Date datePublished;
        private String description;
        private String displayBrand;
        private boolean displaySeasonAndEpisodeCounts;
        private List<StreamDocumentRelease> documentReleases;
        private String duration;
        private long durationInSeconds;
        private Date endDate;
        private String episodeNumber;
        private String eventShowType;
        private List<String> exitEventStreamAssets;
        private String externalId;
        private Date expires;
        private List<StreamFavoritableItem> favoritableItems;
        private String format;
        private Integer fullEpisodeCount;
        private List<String> genres;
        private String guid;
        private String headline;
        private String id;
        private Map<String, StreamImage> images;
        private Boolean isEntitled;
        private boolean isLiveNow;
        private Boolean isLiveOnPreferredStation;
        private boolean isLiveRestart;
        private Boolean isPrimetime;
        private boolean isScrubbingEnabled;
        /**
         * These values are not parameters of the long constructor, so build copies them onto the
         * new instance after constructing it.
         */
        private boolean restartEnabled, shouldShowPHMControls, retryAllowed, isFromConsumableContentUseCase;
        private List<String> streamCapabilities;
        private List<String> capabilities;
        private String partner;
        private boolean isSeriesDetailAvailable;
        private boolean isStale;
        private boolean isRetry;
        private Boolean isVodAvailable;
        private byte[] keyArtImageBytes;
        private String keyArtImageUrl;
        private String linkPlatformUrl;
        private String livePlayerScreenUrl;
        private MediaType mediaType;
        private String mpaaRating;
        private String mpaaRatingReason;
        private String name;
        private String network;
        private byte[] networkLogoImageBytes;
        private String networkLogoImageUrl;
        private String originalAirDate;
        private String playerScreenUrl;
        private Integer priority;
        private String releaseType;
        private List<StreamReleaseType> releaseTypes;
        private Integer releaseTypesCount;
        private String releaseYear;
        private boolean requiresAuth;
        private boolean requiresAuthLive;
        private boolean requiresMVPDAuth;
        private String restartId;
        private String sameAs;
        private String seasonNumber;
        private String secondaryTitle;
        private String seriesName;
        private String seriesScreenUrl;
        private String seriesType;
        private String showCode;
        private Boolean showNetworkBug;
        private Boolean showTvRatingOverlay;
        private String siteSection;
        private String sportTag;
        private Date startDate;
        private String stationID;
        private List<String> streamTypes;
        private List<String> subRatings;
        private String subTitle;
        private boolean timeShiftedLiveRestart;
        private String timeZone;
        private String title;
        private String tmsId;
        /**
         * Held as the parcelable wrapper; setTrackingData and the copying constructor wrap
         * whatever StreamTrackingData they receive before storing it here.
         */
        private ParcelableStreamTrackingData trackingData;
        private String upNextUrl;
        private String videoType;
        private boolean yoSpaceSDKFailed;
        private boolean drmRequired;
        public String drmLicense;

        /**
         * Starts a builder with only the media type and id. Every other builder field keeps its
         * Java default of null, false or 0 until a setter changes it. mediaType should be non-null
         * if the result will later be parceled or serialized.
         */
        public Builder(MediaType mediaType, String id) {
            this.mediaType = mediaType;
            this.id = id;
        }

        /**
         * Passes the collected values positionally to the long constructor, so this argument order
         * must match that constructor's parameter list exactly. Many neighbouring parameters share
         * a type, so swapping two compiles without error yet stores values in the wrong fields.
         * The constructor then derives cdn and contentPlatform from trackingData.
         */
        public ParcelableStreamMedia build() {
            ParcelableStreamMedia media = new ParcelableStreamMedia(_id, actors, additionalFields, approved, audioOnly, autoPlayStill, autoPlayVideo,
                    available, bookmarkSeconds, callSign, castKeyArtImageUrl, categoryTags, chapters, contentAdType,
                    contentPosition, contentRating, contentSku, contentSkuResolved, creditCuePoint, curtainRiser, dateCreated,
                    dateModified, datePublished, description, displayBrand, displaySeasonAndEpisodeCounts, documentReleases,
                    duration, durationInSeconds, endDate, episodeNumber, eventShowType, exitEventStreamAssets,
                    externalId, expires, favoritableItems, format, fullEpisodeCount, genres, guid, headline, id, images,
                    isEntitled, isLiveNow, isLiveOnPreferredStation, isLiveRestart, isPrimetime, isScrubbingEnabled,
                    isSeriesDetailAvailable, isStale, isRetry, isVodAvailable, keyArtImageBytes, keyArtImageUrl,
                    linkPlatformUrl, livePlayerScreenUrl, mediaType, mpaaRating, mpaaRatingReason, name, network,
                    networkLogoImageBytes, networkLogoImageUrl, originalAirDate, playerScreenUrl, priority,
                    releaseType, releaseTypes, releaseTypesCount, releaseYear, requiresAuth, requiresAuthLive,
                    requiresMVPDAuth, restartId, sameAs, seasonNumber, secondaryTitle, seriesName, seriesScreenUrl,
                    seriesType, showCode, showNetworkBug, showTvRatingOverlay, siteSection, sportTag, startDate,
                    stationID, streamTypes, subRatings, subTitle, timeShiftedLiveRestart, timeZone, title, tmsId,
                    trackingData, upNextUrl, videoType);
            // The watch-API values, capabilities and partner are outside the constructor's
            // parameters, so they are assigned directly on the new object. A nested class can
            // write the outer class's private fields.
            media.restartEnabled = restartEnabled;
            media.streamCapabilities = streamCapabilities;
            media.capabilities = capabilities;
            media.partner = partner;
            media.shouldShowPHMControls = shouldShowPHMControls;
            media.retryAllowed = retryAllowed;
            media.isFromConsumableContentUseCase = isFromConsumableContentUseCase;
            return media;
        }

        public Builder setActors(List<StreamActor> actors) {
            this.actors = actors;
            return this;
        }

        /**
         * This map reaches the built object, but neither writeToParcel nor writeObject writes it,
         * so it does not survive either transfer.
         */
        public Builder setAdditionalFields(Map<String, Object> additionalFields) {
            this.additionalFields = additionalFields;
            return this;
        }

        /**
         * Void setters such as this one end a chain; call them as standalone statements and keep
         * the builder reference for build.
         */
        public void setApproved(Boolean approved) {
            this.approved = approved;
        }

        public void setAutoPlayStill(StreamAutoPlayStill autoPlayStill) {
            this.autoPlayStill = autoPlayStill;
        }

        public void setAutoPlayVideo(StreamAutoPlayVideo autoPlayVideo) {
            this.autoPlayVideo = autoPlayVideo;
        }

        public void setAvailable(Date available) {
            this.available = available;
        }

        public Builder setBookmarkSeconds(long bookmarkSeconds) {
            this.bookmarkSeconds = bookmarkSeconds;
            return this;
        }

        public Builder setCallSign(String callSign) {
            this.callSign = callSign;
            return this;
        }

        public Builder setCastKeyArtImageUrl(String castKeyArtImageUrl) {
            this.castKeyArtImageUrl = castKeyArtImageUrl;
            return this;
        }

        public void setCategoryTags(List<String> categoryTags) {
            this.categoryTags = categoryTags;
        }

        public Builder setCdn(String cdn) {
            this.cdn = cdn;
            return this;
        }

        public void setChapters(List<StreamChapter> chapters) {
            this.chapters = chapters;
        }

        public Builder setContentAdType(String contentAdType) {
            this.contentAdType = contentAdType;
            return this;
        }

        public Builder setContentPlatform(String contentPlatform) {
            this.contentPlatform = contentPlatform;
            return this;
        }

        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        public Builder setContentRating(String contentRating) {
            this.contentRating = contentRating;
            return this;
        }

        public void setContentSku(List<String> contentSku) {
            this.contentSku = contentSku;
        }

        public void setContentSkuResolved(List<StreamContentSkuResolved> contentSkuResolved) {
            this.contentSkuResolved = contentSkuResolved;
        }

        public Builder setCreditCuePoint(long creditCuePoint) {
            this.creditCuePoint = creditCuePoint;
            return this;
        }

        /**
         * Besides storing the curtain riser, copies its network logo and key art URLs into the
         * builder, replacing earlier values. Order matters: setKeyArtImageUrl("x") followed by
         * setCurtainRiser(r) leaves r's key art URL, while the reverse order leaves "x". A null
         * argument clears the curtain riser but keeps both URLs unchanged.
         */
        public Builder setCurtainRiser(StreamCurtainRiser curtainRiser) {
            if (curtainRiser != null) {
                this.networkLogoImageUrl = curtainRiser.getNetworkLogoImageUrl();
                this.keyArtImageUrl = curtainRiser.getKeyArtImageUrl();
            }
            this.curtainRiser = curtainRiser;
            return this;
        }

        public void setDateCreated(Date dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setDateModified(Date dateModified) {
            this.dateModified = dateModified;
        }

        public void setDatePublished(Date datePublished) {
            this.datePublished = datePublished;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public void setDisplayBrand(String displayBrand) {
            this.displayBrand = displayBrand;
        }

        public Builder setDisplaySeasonAndEpisodeCounts(boolean displaySeasonAndEpisodeCounts) {
            this.displaySeasonAndEpisodeCounts = displaySeasonAndEpisodeCounts;
            return this;
        }

        public Builder setDocumentReleases(List<StreamDocumentRelease> documentReleases) {
            this.documentReleases = documentReleases;
            return this;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public Builder setDurationInSeconds(long durationInSeconds) {
            this.durationInSeconds = durationInSeconds;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setEpisodeNumber(String episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        public Builder setEventShowType(String eventShowType) {
            this.eventShowType = eventShowType;
            return this;
        }

        public Builder setExitEventStreamAssets(List<String> exitEventStreamAssets) {
            this.exitEventStreamAssets = exitEventStreamAssets;
            return this;
        }

        public void setExpires(Date expires) {
            this.expires = expires;
        }

        public void setFavoritableItems(List<StreamFavoritableItem> favoritableItems) {
            this.favoritableItems = favoritableItems;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFullEpisodeCount(Integer fullEpisodeCount) {
            this.fullEpisodeCount = fullEpisodeCount;
        }

        public Builder setGenres(List<String> genres) {
            this.genres = genres;
            return this;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setHeadline(String headline) {
            this.headline = headline;
        }

        /**
         * Replaces the id given to the first constructor; the built object returns it from both
         * getId and getVideoId.
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setImages(Map<String, StreamImage> images) {
            this.images = images;
            return this;
        }

        public Builder setIsAudioOnly(boolean isAudioOnly) {
            this.audioOnly = isAudioOnly;
            return this;
        }

        public void setIsEntitled(Boolean isEntitled) {
            this.isEntitled = isEntitled;
        }

        public Builder setIsLiveNow(boolean isLiveNow) {
            this.isLiveNow = isLiveNow;
            return this;
        }

        public void setIsLiveOnPreferredStation(Boolean isLiveOnPreferredStation) {
            this.isLiveOnPreferredStation = isLiveOnPreferredStation;
        }

        public void setIsLiveRestart(boolean isLiveRestart) {
            this.isLiveRestart = isLiveRestart;
        }

        public void setIsPrimetime(Boolean isPrimetime) {
            this.isPrimetime = isPrimetime;
        }

        public Builder setIsRetry(boolean isRetry) {
            this.isRetry = isRetry;
            return this;
        }

        public Builder setIsScrubbingEnabled(boolean isScrubbingEnabled) {
            this.isScrubbingEnabled = isScrubbingEnabled;
            return this;
        }

        /** The watch API's stream flags (see StreamMedia.getRestartEnabled()). */
        public Builder setConsumableContent(boolean restartEnabled, List<String> streamCapabilities,
                boolean shouldShowPHMControls, boolean retryAllowed) {
            // Sets four of the watch-API values in one call and always marks
            // isFromConsumableContentUseCase true. No builder setter turns that flag back off,
            // though Builder(StreamMedia) copies it from its source. capabilities and partner have
            // their own setters.
            this.restartEnabled = restartEnabled;
            this.streamCapabilities = streamCapabilities;
            this.shouldShowPHMControls = shouldShowPHMControls;
            this.retryAllowed = retryAllowed;
            this.isFromConsumableContentUseCase = true;
            return this;
        }

        public Builder setIsSeriesDetailAvailable(boolean isSeriesDetailAvailable) {
            this.isSeriesDetailAvailable = isSeriesDetailAvailable;
            return this;
        }

        public Builder setIsStale(boolean isStale) {
            this.isStale = isStale;
            return this;
        }

        public void setIsVodAvailable(Boolean isVodAvailable) {
            this.isVodAvailable = isVodAvailable;
        }

        public Builder setKeyArtImageBytes(byte[] keyArtImageBytes) {
            this.keyArtImageBytes = keyArtImageBytes;
            return this;
        }

        /**
         * A later setCurtainRiser call with a non-null argument replaces this URL with the curtain
         * riser's key art URL.
         */
        public Builder setKeyArtImageUrl(String keyArtImageUrl) {
            this.keyArtImageUrl = keyArtImageUrl;
            return this;
        }

        public Builder setLinkPlatformUrl(String linkPlatformUrl) {
            this.linkPlatformUrl = linkPlatformUrl;
            return this;
        }

        public Builder setLivePlayerScreenUrl(String livePlayerScreenUrl) {
            this.livePlayerScreenUrl = livePlayerScreenUrl;
            return this;
        }

        /**
         * Replaces the media type given to the first constructor. Leaving it null makes later
         * parceling or serialization of the built object throw a NullPointerException.
         */
        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setMpaaRating(String mpaaRating) {
            this.mpaaRating = mpaaRating;
            return this;
        }

        public Builder setMpaaRatingReason(String mpaaRatingReason) {
            this.mpaaRatingReason = mpaaRatingReason;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setNetworkLogoImageBytes(byte[] networkLogoImageBytes) {
            this.networkLogoImageBytes = networkLogoImageBytes;
            return this;
        }

        /**
         * A later setCurtainRiser call with a non-null argument replaces this URL with the curtain
         * riser's network logo URL.
         */
        public Builder setNetworkLogoImageUrl(String networkLogoImageUrl) {
            this.networkLogoImageUrl = networkLogoImageUrl;
            return this;
        }

        public Builder setOriginalAirDate(String originalAirDate) {
            this.originalAirDate = originalAirDate;
            return this;
        }

        public Builder setPlayerScreenUrl(String playerScreenUrl) {
            this.playerScreenUrl = playerScreenUrl;
            return this;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Builder setReleaseType(String releaseType) {
            this.releaseType = releaseType;
            return this;
        }

        public void setReleaseTypes(List<StreamReleaseType> releaseTypes) {
            this.releaseTypes = releaseTypes;
        }

        public void setReleaseTypesCount(Integer releaseTypesCount) {
            this.releaseTypesCount = releaseTypesCount;
        }

        public Builder setReleaseYear(String releaseYear) {
            this.releaseYear = releaseYear;
            return this;
        }

        public Builder setRequiresAuth(boolean requiresAuth) {
            this.requiresAuth = requiresAuth;
            return this;
        }

        public Builder setRequiresAuthLive(boolean requiresAuthLive) {
            this.requiresAuthLive = requiresAuthLive;
            return this;
        }

        public Builder setRequiresMVPDAuth(boolean requiresMVPDAuth) {
            this.requiresMVPDAuth = requiresMVPDAuth;
            return this;
        }

        public Builder setRestartId(String restartId) {
            this.restartId = restartId;
            return this;
        }

        public void setSameAs(String sameAs) {
            this.sameAs = sameAs;
        }

        public Builder setSeasonNumber(String seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public Builder setSecondaryTitle(String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            return this;
        }

        public Builder setSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        public Builder setSeriesScreenUrl(String seriesScreenUrl) {
            this.seriesScreenUrl = seriesScreenUrl;
            return this;
        }

        public Builder setSeriesType(String seriesType) {
            this.seriesType = seriesType;
            return this;
        }

        public Builder setShowCode(String showCode) {
            this.showCode = showCode;
            return this;
        }

        public void setShowNetworkBug(Boolean showNetworkBug) {
            this.showNetworkBug = showNetworkBug;
        }

        public void setShowTvRatingOverlay(Boolean showTvRatingOverlay) {
            this.showTvRatingOverlay = showTvRatingOverlay;
        }

        /**
         * This is the value getSiteSection returns. getFreewheelSiteSection ignores it and reads
         * the tracking properties instead.
         */
        public void setSiteSection(String siteSection) {
            this.siteSection = siteSection;
        }

        public Builder setSportTag(String sportTag) {
            this.sportTag = sportTag;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setStationID(String stationID) {
            this.stationID = stationID;
            return this;
        }

        public void setStreamTypes(List<String> streamTypes) {
            this.streamTypes = streamTypes;
        }

        public Builder setSubRatings(List<String> subRatings) {
            this.subRatings = subRatings;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTimeShiftedLiveRestart(boolean timeShiftedLiveRestart) {
            this.timeShiftedLiveRestart = timeShiftedLiveRestart;
            return this;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The player capabilities the stream was requested with (ClientConfiguration.getCapabilities()). */
        public Builder setCapabilities(List<String> capabilities) {
            // Kept separate from streamCapabilities, which setConsumableContent sets. Both are
            // parceled as string lists after drmLicenseUrl.
            this.capabilities = capabilities;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setTmsId(String tmsId) {
            this.tmsId = tmsId;
            return this;
        }

        public Builder setTrackingData(StreamTrackingData trackingData) {
            // Wraps the given tracking data in a ParcelableStreamTrackingData so the built object
            // can parcel it. The long constructor then reads cdn and the platform id from this
            // wrapper's properties.
            this.trackingData = new ParcelableStreamTrackingData(trackingData);
            return this;
        }

        public Builder setUpNextUrl(String upNextUrl) {
            this.upNextUrl = upNextUrl;
            return this;
        }

        public Builder setVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        /**
         * Sets _id, which is separate from id and is returned by get_Id on the built object.
         */
        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Used to initialize all properties of the builder from an existing StreamMedia instance.
         *
         * @param streamMedia - an instance of {@link StreamMedia}
         */
        public Builder(StreamMedia streamMedia) {

            // Copies the source's values into the builder one field at a time, sharing references
            // rather than duplicating them. cdn and contentPlatform are not copied, because build
            // lets the constructor recompute them from trackingData.
            this._id = streamMedia.get_Id();
            this.actors = streamMedia.getActors();
            this.additionalFields = streamMedia.getAdditionalFields();
            this.approved = streamMedia.getApproved();
            this.audioOnly = streamMedia.getIsAudioOnly();
            this.autoPlayStill = streamMedia.getAutoPlayStill();
            this.autoPlayVideo = streamMedia.getAutoPlayVideo();
            this.available = streamMedia.getAvailable();
            this.bookmarkSeconds = streamMedia.getBookmarkSeconds();
            this.callSign = streamMedia.getCallSign();
            this.castKeyArtImageUrl = streamMedia.getCastKeyArtImageUrl();
            this.categoryTags = streamMedia.getCategoryTags();
            this.chapters = streamMedia.getChapters();
            this.contentAdType = streamMedia.getContentAdType();
            this.contentPosition = streamMedia.getContentPosition();
            this.contentRating = streamMedia.getContentRating();
            this.contentSku = streamMedia.getContentSku();
            this.contentSkuResolved = streamMedia.getContentSkuResolved();
            this.creditCuePoint = streamMedia.getCreditCuePoint();
            this.curtainRiser = streamMedia.getCurtainRiser();
            this.dateCreated = streamMedia.getDateCreated();
            this.dateModified = streamMedia.getDateModified();
            this.datePublished = streamMedia.getDatePublished();
            this.description = streamMedia.getDescription();
            this.displayBrand = streamMedia.getDisplayBrand();
            this.displaySeasonAndEpisodeCounts = streamMedia.getDisplaySeasonAndEpisodeCounts();
            this.documentReleases = streamMedia.getDocumentReleases();
            this.duration = streamMedia.getDuration();
            // The interface returns a boxed Long, while the builder field is a primitive long. A
            // null duration becomes 0 here instead of failing with a NullPointerException on
            // unboxing.
            this.durationInSeconds = streamMedia.getDurationInSeconds() != null ? streamMedia.getDurationInSeconds() : 0L;
            this.endDate = streamMedia.getEndDate();
            this.episodeNumber = streamMedia.getEpisodeNumber();
            this.eventShowType = streamMedia.getEventShowType();
            this.exitEventStreamAssets = streamMedia.getExitEventStreamAssets();
            this.externalId = streamMedia.getExternalId();
            this.expires = streamMedia.getExpires();
            this.favoritableItems = streamMedia.getFavoritableItems();
            this.format = streamMedia.getFormat();
            this.fullEpisodeCount = streamMedia.getFullEpisodeCount();
            this.genres = streamMedia.getGenres();
            this.guid = streamMedia.getGuid();
            this.headline = streamMedia.getHeadline();
            this.id = streamMedia.getId();
            this.images = streamMedia.getImages();
            this.isEntitled = streamMedia.getIsEntitled();
            // Uses isLiveNow(), which in this class returns the same field as getIsLiveNow().
            this.isLiveNow = streamMedia.isLiveNow();
            this.isLiveOnPreferredStation = streamMedia.getIsLiveOnPreferredStation();
            this.isLiveRestart = streamMedia.getIsLiveRestart();
            this.isPrimetime = streamMedia.getIsPrimetime();
            this.isScrubbingEnabled = streamMedia.getIsScrubbingEnabled();
            this.isSeriesDetailAvailable = streamMedia.getIsSeriesDetailAvailable();
            this.isStale = streamMedia.getIsStale();
            this.isRetry = streamMedia.getIsRetry();
            this.isVodAvailable = streamMedia.getIsVodAvailable();
            this.keyArtImageBytes = streamMedia.getKeyArtImageBytes();
            this.keyArtImageUrl = streamMedia.getKeyArtImageUrl();
            this.linkPlatformUrl = streamMedia.getLinkPlatformUrl();
            this.livePlayerScreenUrl = streamMedia.getLivePlayerScreenUrl();
            this.mediaType = streamMedia.getMediaType();
            this.mpaaRating = streamMedia.getMpaaRating();
            this.mpaaRatingReason = streamMedia.getMpaaRatingReason();
            this.name = streamMedia.getName();
            this.network = streamMedia.getNetwork();
            this.networkLogoImageBytes = streamMedia.getNetworkLogoImageBytes();
            this.networkLogoImageUrl = streamMedia.getNetworkLogoImageUrl();
            this.originalAirDate = streamMedia.getOriginalAirDate();
            this.playerScreenUrl = streamMedia.getPlayerScreenUrl();
            this.priority = streamMedia.getPriority();
            this.releaseType = streamMedia.getReleaseType();
            this.releaseTypes = streamMedia.getReleaseTypes();
            this.releaseTypesCount = streamMedia.getReleaseTypesCount();
            this.releaseYear = streamMedia.getReleaseYear();
            this.requiresAuth = streamMedia.getRequiresAuth();
            this.requiresAuthLive = streamMedia.getRequiresAuthLive();
            this.requiresMVPDAuth = streamMedia.getRequiresMVPDAuth();
            this.restartId = streamMedia.getRestartId();
            this.sameAs = streamMedia.getSameAs();
            this.seasonNumber = streamMedia.getSeasonNumber();
            this.secondaryTitle = streamMedia.getSecondaryTitle();
            this.seriesName = streamMedia.getSeriesName();
            this.seriesScreenUrl = streamMedia.getSeriesScreenUrl();
            this.seriesType = streamMedia.getSeriesType();
            this.showCode = streamMedia.getShowCode();
            this.showNetworkBug = streamMedia.getShowNetworkBug();
            this.showTvRatingOverlay = streamMedia.getShowTvRatingOverlay();
            this.siteSection = streamMedia.getSiteSection();
            this.sportTag = streamMedia.getSportTag();
            this.startDate = streamMedia.getStartDate();
            this.stationID = streamMedia.getStationID();
            this.streamTypes = streamMedia.getStreamTypes();
            this.subRatings = streamMedia.getSubRatings();
            this.subTitle = streamMedia.getSubTitle();
            this.timeShiftedLiveRestart = streamMedia.getTimeShiftedLiveRestart();
            this.timeZone = streamMedia.getTimeZone();
            this.title = streamMedia.getTitle();
            this.tmsId = streamMedia.getTmsId();
            // Copies the watch-API values, including isFromConsumableContentUseCase. A builder
            // seeded from a consumable-content item therefore keeps the flag without calling
            // setConsumableContent.
            this.restartEnabled = streamMedia.getRestartEnabled();
            this.streamCapabilities = streamMedia.getStreamCapabilities();
            this.capabilities = streamMedia.getCapabilities();
            this.partner = streamMedia.getPartner();
            this.shouldShowPHMControls = streamMedia.getShouldShowPHMControls();
            this.retryAllowed = streamMedia.getRetryAllowed();
            this.isFromConsumableContentUseCase = streamMedia.getIsFromConsumableContentUseCase();
            // Wraps the source's tracking data so build receives the parcelable type that the
            // constructor and writeToParcel need.
            this.trackingData = new ParcelableStreamTrackingData(streamMedia.getTrackingData());
            this.upNextUrl = streamMedia.getUpNextUrl();
            this.videoType = streamMedia.getVideoType();
            this.yoSpaceSDKFailed = streamMedia.getYoSpaceSDKFailed();
            this.drmRequired = streamMedia.getDRMRequired();
            this.drmLicense = streamMedia.getDRMLicense();
        }
    }

    // Static
    private static final long serialVersionUID = -5249797481234693803L;

    // StreamMedia Overrides
    @Override
    public List<StreamActor> getActors() {
        return actors;
    }

    @Override
    public Map<String, Object> getAdditionalFields() {
        return additionalFields;
    }

    /**
     * Derived rather than stored: reads the affWin property through getProperties and returns null
     * when the tracking data or its properties are missing.
     */
    @Override
    public String getAffiliateWindow() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getAffWin();
        }
        return value;
    }

    @Override
    public Boolean getApproved() {
        return approved;
    }

    /**
     * An alias of getAssetName, so both methods read the same tracking property.
     */
    @Override
    public String getAsset() {
        return getAssetName();
    }

    /**
     * Uses the same null-safe lookup as getAffiliateWindow, here for the asset name property.
     */
    @Override
    public String getAssetName() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getAssetName();
        }
        return value;
    }

    @Override
    public StreamAutoPlayStill getAutoPlayStill() {
        return autoPlayStill;
    }

    @Override
    public StreamAutoPlayVideo getAutoPlayVideo() {
        return autoPlayVideo;
    }

    @Override
    public Date getAvailable() {
        return available;
    }

    @Override
    public long getBookmarkSeconds() {
        return bookmarkSeconds;
    }

    @Override
    public String getCallSign() {
        return callSign;
    }

    @Override
    public String getCastKeyArtImageUrl() {
        return castKeyArtImageUrl;
    }

    @Override
    public List<String> getCategoryTags() {
        return categoryTags;
    }

    @Override
    public String getCdn() {
        return cdn;
    }

    @Override
    public List<StreamChapter> getChapters() {
        return chapters;
    }

    @Override
    public String getContentAdType() {
        return contentAdType;
    }

    @Override
    public String getContentPlatform() {
        return contentPlatform;
    }

    @Override
    public long getContentPosition() {
        return contentPosition;
    }

    @Override
    public String getContentRating() {
        return contentRating;
    }

    @Override
    public List<String> getContentSku() {
        return contentSku;
    }

    @Override
    public List<StreamContentSkuResolved> getContentSkuResolved() {
        return contentSkuResolved;
    }

    /**
     * The interface returns Long, so the primitive field is boxed. The result is never null and is
     * 0 when no cue point was set.
     */
    @Override
    public Long getCreditCuePoint() {
        return creditCuePoint;
    }

    @Override
    public StreamCurtainRiser getCurtainRiser() {
        return curtainRiser;
    }

    /**
     * Paired with setDRMLicense; both use the drmLicenseUrl field.
     */
    @Override
    public String getDRMLicense() {
        return drmLicenseUrl;
    }

    @Override
    public boolean getDRMRequired() {
        return drmRequired;
    }

    @Override
    public Date getDateCreated() {
        return dateCreated;
    }

    @Override
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public Date getDatePublished() {
        return datePublished;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDisplayBrand() {
        return displayBrand;
    }

    @Override
    public boolean getDisplaySeasonAndEpisodeCounts() {
        return displaySeasonAndEpisodeCounts;
    }

    @Override
    public List<StreamDocumentRelease> getDocumentReleases() {
        return documentReleases;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    /**
     * Boxes the primitive field, so this implementation never returns null. The null check in
     * Builder(StreamMedia) matters only for other StreamMedia implementations.
     */
    @Override
    public Long getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public String getEpisodeNumber() {
        return episodeNumber;
    }

    @Override
    public String getEventShowType() {
        return eventShowType;
    }

    @Override
    public List<String> getExitEventStreamAssets() {
        return exitEventStreamAssets;
    }

    @Override
    public Date getExpires() {
        return expires;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public List<StreamFavoritableItem> getFavoritableItems() {
        return favoritableItems;
    }

    @Override
    public String getFormat() {
        return format;
    }

    /**
     * Read through getProperties like the other derived getters, returning null when the tracking
     * data or its properties are absent.
     */
    @Override
    public String getFreewheelId() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getFreewheelId();
        }
        return value;
    }

    /**
     * Reads the tracking properties, not the siteSection field, so the two can differ.
     */
    @Override
    public String getFreewheelSiteSection() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getFreewheelSiteSection();
        }
        return value;
    }

    @Override
    public Integer getFullEpisodeCount() {
        return fullEpisodeCount;
    }

    @Override
    public List<String> getGenres() {
        return genres;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Map<String, StreamImage> getImages() {
        return images;
    }

    @Override
    public boolean getIsAudioOnly() {
        return audioOnly;
    }

    @Override
    public Boolean getIsEntitled() {
        return isEntitled;
    }

    @Override
    public boolean getIsLiveNow() {
        return isLiveNow;
    }

    @Override
    public Boolean getIsLiveOnPreferredStation() {
        return isLiveOnPreferredStation;
    }

    @Override
    public boolean getIsLiveRestart() {
        return isLiveRestart;
    }

    @Override
    public Boolean getIsPrimetime() {
        return isPrimetime;
    }

    @Override
    public boolean getIsRetry() {
        return isRetry;
    }

    @Override
    public boolean getIsScrubbingEnabled() {
        return isScrubbingEnabled;
    }

    /**
     * One-line getters for the watch-API values. These fields are written only by the Parcel
     * constructor, the copy constructor and Builder.build.
     */
    @Override public boolean getRestartEnabled() { return restartEnabled; }
    @Override public List<String> getStreamCapabilities() { return streamCapabilities; }
    @Override public List<String> getCapabilities() { return capabilities; }
    @Override public String getPartner() { return partner; }
    @Override public boolean getShouldShowPHMControls() { return shouldShowPHMControls; }
    @Override public boolean getRetryAllowed() { return retryAllowed; }
    @Override public boolean getIsFromConsumableContentUseCase() { return isFromConsumableContentUseCase; }

    @Override
    public boolean getIsSeriesDetailAvailable() {
        return isSeriesDetailAvailable;
    }

    @Override
    public boolean getIsStale() {
        return isStale;
    }

    @Override
    public Boolean getIsVodAvailable() {
        return isVodAvailable;
    }

    @Override
    public byte[] getKeyArtImageBytes() {
        return keyArtImageBytes;
    }

    @Override
    public String getKeyArtImageUrl() {
        return keyArtImageUrl;
    }

    @Override
    public String getLinkPlatformUrl() {
        return linkPlatformUrl;
    }

    @Override
    public String getLivePlayerScreenUrl() {
        return livePlayerScreenUrl;
    }

    /**
     * Derived from the tracking properties' DAI configuration value; null when the tracking data
     * or its properties are absent.
     */
    @Override
    public String getMediaSourceDaiConfig() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getMediaSourceDaiConfiguration();
        }
        return value;
    }

    @Override
    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String getMpaaRating() {
        return mpaaRating;
    }

    @Override
    public String getMpaaRatingReason() {
        return mpaaRatingReason;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNetwork() {
        return network;
    }

    @Override
    public byte[] getNetworkLogoImageBytes() {
        return networkLogoImageBytes;
    }

    @Override
    public String getNetworkLogoImageUrl() {
        return networkLogoImageUrl;
    }

    @Override
    public String getOriginalAirDate() {
        return originalAirDate;
    }

    @Override
    public String getPlayerScreenUrl() {
        return playerScreenUrl;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public String getReleaseType() {
        return releaseType;
    }

    @Override
    public List<StreamReleaseType> getReleaseTypes() {
        return releaseTypes;
    }

    @Override
    public Integer getReleaseTypesCount() {
        return releaseTypesCount;
    }

    @Override
    public String getReleaseYear() {
        return releaseYear;
    }

    @Override
    public boolean getRequiresAuth() {
        return requiresAuth;
    }

    @Override
    public boolean getRequiresAuthLive() {
        return requiresAuthLive;
    }

    @Override
    public boolean getRequiresMVPDAuth() {
        return requiresMVPDAuth;
    }

    @Override
    public String getRestartId() {
        return restartId;
    }

    @Override
    public String getSameAs() {
        return sameAs;
    }

    @Override
    public String getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public String getSeriesScreenUrl() {
        return seriesScreenUrl;
    }

    @Override
    public String getSeriesType() {
        return seriesType;
    }

    @Override
    public String getShowCode() {
        return showCode;
    }

    @Override
    public Boolean getShowNetworkBug() {
        return showNetworkBug;
    }

    @Override
    public Boolean getShowTvRatingOverlay() {
        return showTvRatingOverlay;
    }

    @Override
    public String getSiteSection() {
        return siteSection;
    }

    @Override
    public String getSportTag() {
        return sportTag;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public String getStationID() {
        return stationID;
    }

    @Override
    public List<String> getStreamTypes() {
        return streamTypes;
    }

    @Override
    public List<String> getSubRatings() {
        return subRatings;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public boolean getTimeShiftedLiveRestart() {
        return timeShiftedLiveRestart;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTmsId() {
        return tmsId;
    }

    @Override
    public StreamTrackingData getTrackingData() {
        return trackingData;
    }

    /**
     * Derived from the tracking properties' UID value; null when the tracking data or its
     * properties are absent.
     */
    @Override
    public String getUID() {
        String value = null;
        StreamProperties streamTrackingData = getProperties();
        if (streamTrackingData != null) {
            value = streamTrackingData.getUID();
        }
        return value;
    }

    @Override
    public String getUpNextUrl() {
        return upNextUrl;
    }

    /**
     * Returns id, the same value as getId; _id is a separate field returned by get_Id.
     */
    @Override
    public String getVideoId() {
        return id;
    }

    @Override
    public String getVideoType() {
        return videoType;
    }

    @Override
    public boolean getYoSpaceSDKFailed() {
        return this.yoSpaceSDKFailed;
    }

    @Override
    public String get_Id() {
        return _id;
    }

    /**
     * Reads the same field as getIsLiveNow.
     */
    @Override
    public boolean isLiveNow() {
        return isLiveNow;
    }

    /**
     * Stores the value as given. Negative values are accepted here, while setContentPosition and
     * setCreditCuePoint reject them.
     */
    @Override
    public void setBookmarkSeconds(long bookmarkSeconds) throws IllegalArgumentException {
        this.bookmarkSeconds = bookmarkSeconds;
    }

    /**
     * Checks the range before assigning. For -1 the exception is thrown and the previous value
     * stays; 0 is accepted.
     */
    @Override
    public void setContentPosition(long contentPosition) throws IllegalArgumentException {
        if (contentPosition < 0) {
            throw new IllegalArgumentException("contentPosition must be greater than or equal to 0");
        }
        this.contentPosition = contentPosition;
    }

    /**
     * Uses the same range rule as setContentPosition: 0 and above are stored, while a negative
     * value throws and leaves the old value.
     */
    @Override
    public void setCreditCuePoint(long creditCuePoint) throws IllegalArgumentException {
        if (creditCuePoint < 0) {
            throw new IllegalArgumentException("creditCuePoint must be greater than or equal to 0");
        }
        this.creditCuePoint = creditCuePoint;
    }

    /**
     * Sets drmLicenseUrl. This value survives parceling and serialization, whereas the long
     * constructor always starts it at null.
     */
    @Override
    public void setDRMLicense(String license) { this.drmLicenseUrl = license; }

    @Override
    public void setDRMRequired(boolean required) { this.drmRequired = required; }

    /**
     * These mutators change state after construction. hashCode uses only _id, id, mediaType and
     * name, so changing the other fields leaves the hash unchanged, though equals results do
     * change.
     */
    @Override
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public void setIsLiveRestart(boolean isLiveRestart) {
        this.isLiveRestart = isLiveRestart;
    }

    @Override
    public void setIsRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }

    @Override
    public void setIsStale(boolean isStale) {
        this.isStale = isStale;
    }

    @Override
    public void setYoSpaceSDKFailed(boolean Failed) { yoSpaceSDKFailed = Failed; }

    /**
     * Creates a default Gson on each call and serializes the fields by reflection. Gson's defaults
     * skip static members such as CREATOR and serialVersionUID, leave out null fields and write
     * byte arrays as JSON arrays of numbers.
     */
    @Override
    public String toJson() {
        Gson gsonFactory = new GsonBuilder().create();
        return gsonFactory.toJson(this);
    }

    // Private
    private StreamProperties getProperties() {
        // Shared null guard for the derived getters: returns trackingData's properties, or null
        // when trackingData itself is null.
        StreamProperties value = null;
        if (trackingData != null) {
            value = trackingData.getProperties();
        }
        return value;
    }

    // Object Overrides
    @Override
    public boolean equals(final Object obj) {
        // Checks identity first, then null and exact class. Because getClass is used rather than
        // instanceof, an instance of a subclass never equals an instance of this class.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final ParcelableStreamMedia other = (ParcelableStreamMedia) obj;
        // Compares fields one by one with Objects.equals, which treats two nulls as equal and
        // autoboxes the primitive fields. The chain stops at the first difference.
        if (!Objects.equals(_id, other._id)
                || !Objects.equals(actors, other.actors)
                || !Objects.equals(approved, other.approved)
                || !Objects.equals(audioOnly, other.audioOnly)
                || !Objects.equals(autoPlayStill, other.autoPlayStill)
                || !Objects.equals(autoPlayVideo, other.autoPlayVideo)
                || !Objects.equals(available, other.available)
                || !Objects.equals(bookmarkSeconds, other.bookmarkSeconds)
                || !Objects.equals(callSign, other.callSign)
                || !Objects.equals(castKeyArtImageUrl, other.castKeyArtImageUrl)
                || !Objects.equals(categoryTags, other.categoryTags)
                || !Objects.equals(cdn, other.cdn)
                || !Objects.equals(chapters, other.chapters)
                || !Objects.equals(contentAdType, other.contentAdType)
                || !Objects.equals(contentPlatform, other.contentPlatform)
                || !Objects.equals(contentPosition, other.contentPosition)
                || !Objects.equals(contentRating, other.contentRating)
                || !Objects.equals(contentSku, other.contentSku)
                || !Objects.equals(contentSkuResolved, other.contentSkuResolved)
                || !Objects.equals(creditCuePoint, other.creditCuePoint)
                || !Objects.equals(curtainRiser, other.curtainRiser)
                || !Objects.equals(dateCreated, other.dateCreated)
                || !Objects.equals(dateModified, other.dateModified)
                || !Objects.equals(datePublished, other.datePublished)
                || !Objects.equals(description, other.description)
                || !Objects.equals(displayBrand, other.displayBrand)
                || !Objects.equals(displaySeasonAndEpisodeCounts, other.displaySeasonAndEpisodeCounts)
                || !Objects.equals(documentReleases, other.documentReleases)
                || !Objects.equals(duration, other.duration)
                || !Objects.equals(durationInSeconds, other.durationInSeconds)
                || !Objects.equals(endDate, other.endDate)
                || !Objects.equals(episodeNumber, other.episodeNumber)
                || !Objects.equals(eventShowType, other.eventShowType)
                || !Objects.equals(exitEventStreamAssets, other.exitEventStreamAssets)
                || !Objects.equals(externalId, other.externalId)
                || !Objects.equals(expires, other.expires)
                || !Objects.equals(favoritableItems, other.favoritableItems)
                || !Objects.equals(format, other.format)
                || !Objects.equals(fullEpisodeCount, other.fullEpisodeCount)
                || !Objects.equals(genres, other.genres)
                || !Objects.equals(guid, other.guid)
                || !Objects.equals(headline, other.headline)
                || !Objects.equals(id, other.id)
                || !Objects.equals(images, other.images)
                || !Objects.equals(isEntitled, other.isEntitled)
                || !Objects.equals(isLiveNow, other.isLiveNow)
                || !Objects.equals(isLiveOnPreferredStation, other.isLiveOnPreferredStation)
                || !Objects.equals(isLiveRestart, other.isLiveRestart)
                || !Objects.equals(isStale, other.isStale)
                || !Objects.equals(isRetry, other.isRetry)
                || !Objects.equals(isPrimetime, other.isPrimetime)
                || !Objects.equals(isScrubbingEnabled, other.isScrubbingEnabled)
                || !Objects.equals(isSeriesDetailAvailable, other.isSeriesDetailAvailable)
                || !Objects.equals(isVodAvailable, other.isVodAvailable)
                || !Objects.equals(keyArtImageBytes, other.keyArtImageBytes)
                || !Objects.equals(keyArtImageUrl, other.keyArtImageUrl)
                || !Objects.equals(linkPlatformUrl, other.linkPlatformUrl)
                || !Objects.equals(livePlayerScreenUrl, other.livePlayerScreenUrl)
                || !Objects.equals(mediaType, other.mediaType)
                || !Objects.equals(mpaaRating, other.mpaaRating)
                || !Objects.equals(mpaaRatingReason, other.mpaaRatingReason)
                || !Objects.equals(name, other.name)
                || !Objects.equals(networkLogoImageBytes, other.networkLogoImageBytes)
                || !Objects.equals(networkLogoImageUrl, other.networkLogoImageUrl)
                || !Objects.equals(originalAirDate, other.originalAirDate)
                || !Objects.equals(playerScreenUrl, other.playerScreenUrl)
                || !Objects.equals(priority, other.priority)
                || !Objects.equals(releaseType, other.releaseType)
                || !Objects.equals(releaseTypes, other.releaseTypes)
                || !Objects.equals(releaseTypesCount, other.releaseTypesCount)
                || !Objects.equals(releaseYear, other.releaseYear)
                || !Objects.equals(requiresAuth, other.requiresAuth)
                || !Objects.equals(requiresAuthLive, other.requiresAuthLive)
                || !Objects.equals(requiresMVPDAuth, other.requiresMVPDAuth)
                || !Objects.equals(restartId, other.restartId)
                || !Objects.equals(sameAs, other.sameAs)
                || !Objects.equals(seasonNumber, other.seasonNumber)
                || !Objects.equals(secondaryTitle, other.secondaryTitle)
                || !Objects.equals(seriesName, other.seriesName)
                || !Objects.equals(seriesScreenUrl, other.seriesScreenUrl)
                || !Objects.equals(seriesType, other.seriesType)
                || !Objects.equals(showCode, other.showCode)
                || !Objects.equals(showNetworkBug, other.showNetworkBug)
                || !Objects.equals(showTvRatingOverlay, other.showTvRatingOverlay)
                || !Objects.equals(siteSection, other.siteSection)
                || !Objects.equals(sportTag, other.sportTag)
                || !Objects.equals(startDate, other.startDate)
                || !Objects.equals(stationID, other.stationID)
                || !Objects.equals(streamTypes, other.streamTypes)
                || !Objects.equals(subRatings, other.subRatings)
                || !Objects.equals(subTitle, other.subTitle)
                || !Objects.equals(timeShiftedLiveRestart, other.timeShiftedLiveRestart)
                || !Objects.equals(timeZone, other.timeZone)
                || !Objects.equals(title, other.title)
                || !Objects.equals(tmsId, other.tmsId)
                || !Objects.equals(trackingData, other.trackingData)
                || !Objects.equals(upNextUrl, other.upNextUrl)
                || !Objects.equals(videoType, other.videoType)
                || !Objects.equals(yoSpaceSDKFailed, other.yoSpaceSDKFailed)
                || !Objects.equals(drmRequired, other.drmRequired)
                || !Objects.equals(drmLicenseUrl, other.drmLicenseUrl)
                ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes four fields that equals also compares, so objects equals accepts always get equal
        // hashes. Example: two items with the same _id, id, mediaType and name but different
        // titles share a hash and are then told apart by equals.
        return Objects.hash(_id, id, mediaType, name);
    }

    //region Parcelable methods
    @Override
    public int describeContents() {
        // Returning 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the private Parcel constructor reads back, so the
     * two must change together. Interface-typed nested objects are first converted to their
     * Parcelable implementations, so the reader can rebuild them with those classes' loaders.
     * mediaType must be non-null by this point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        // Builds a fresh list even when actors is null, so the parcel always holds a list and null
        // becomes empty after the round trip. Wrapping each actor lets any StreamActor
        // implementation be written.
        List<ParcelableStreamActor> writableActors = new ArrayList<>();
        if (actors != null) {
            for (StreamActor actor : actors) {
                writableActors.add(new ParcelableStreamActor(actor));
            }
        }
        dest.writeList(writableActors);
        dest.writeSerializable(approved);
        dest.writeByte((byte) (audioOnly ? 1 : 0));
        // Rebuilds the auto-play still from its three URLs only. A missing default,
        // portrait-handset or portrait-tablet item is written as an item whose URL is null, and
        // any other data on those items is not carried.
        dest.writeParcelable(autoPlayStill != null ? new ParcelableStreamAutoPlayStill(
                new ParcelableStreamAutoPlayItem(Objects.equals(autoPlayStill.getDefault(), null) ? null : autoPlayStill.getDefault().getUrl()),
                new ParcelableStreamAutoPlayItem(Objects.equals(autoPlayStill.getPortraitHandset(), null) ? null : autoPlayStill.getPortraitHandset().getUrl()),
                new ParcelableStreamAutoPlayItem(Objects.equals(autoPlayStill.getPortraitTablet(), null) ? null : autoPlayStill.getPortraitTablet().getUrl()))
                : null, flags);
        // Applies the same reduction to the auto-play video: only the default and portrait URLs
        // are kept.
        dest.writeParcelable(autoPlayVideo != null ? new ParcelableStreamAutoPlayVideo(
                new ParcelableStreamDefault(Objects.equals(autoPlayVideo.getDefault(), null) ? null : autoPlayVideo.getDefault().getUrl()),
                new ParcelableStreamPortrait(Objects.equals(autoPlayVideo.getPortrait(), null) ? null : autoPlayVideo.getPortrait().getUrl()))
                : null, flags);
        dest.writeSerializable(available);
        dest.writeLong(Objects.equals(bookmarkSeconds, null) ? 0 : bookmarkSeconds);
        dest.writeString(callSign);
        dest.writeString(castKeyArtImageUrl);
        // Plain string lists go straight to writeList, which keeps null as null, unlike the
        // wrapped lists around them.
        dest.writeList(categoryTags);
        dest.writeString(cdn);
        List<ParcelableStreamChapter> writableChapters = new ArrayList<>();
        if (chapters != null) {
            for (StreamChapter chapter : chapters) {
                // Chapters are rebuilt from end time, start time and type only.
                writableChapters.add(new ParcelableStreamChapter(chapter.getEndTime(), chapter.getStartTime(), chapter.getType()));
            }
        }
        dest.writeList(writableChapters);
        dest.writeString(contentAdType);
        dest.writeString(contentPlatform);
        dest.writeLong(contentPosition);
        dest.writeString(contentRating);
        dest.writeList(contentSku);
        // Each resolved SKU is rebuilt field by field. Its versions object is reduced to the cms
        // value, and a missing versions object becomes a ParcelableStreamVersions holding null.
        List<ParcelableStreamContentSkuResolved> parcelableContentSkuResolveds = new ArrayList<>();
        if (contentSkuResolved != null) {
            for (StreamContentSkuResolved content : contentSkuResolved) {
                ParcelableStreamContentSkuResolved parcelableContent = new ParcelableStreamContentSkuResolved(
                        content.get_Id(),
                        content.getBaseId(),
                        content.getDateCreated(),
                        content.getDateModified(),
                        content.getEnvironment(),
                        content.getId(),
                        content.getIsCustom(),
                        content.getName(),
                        content.getNetwork(),
                        content.getOverrides(),
                        content.getPackageName(),
                        content.getPackageType(),
                        content.getPlatform(),
                        content.getPopulated(),
                        content.getPremiumPackage(),
                        content.getTags(),
                        content.getType(),
                        new ParcelableStreamVersions(Objects.equals(content.getVersions(), null) ? null : content.getVersions().getCms())
                );
                parcelableContentSkuResolveds.add(parcelableContent);
            }
        }
        dest.writeList(parcelableContentSkuResolveds);
        dest.writeLong(Objects.equals(creditCuePoint, null) ? 0 : creditCuePoint);
        // Java-serialized inside the parcel, paired with the cast in the Parcel constructor.
        dest.writeSerializable((ParcelableStreamCurtainRiser) curtainRiser);
        dest.writeSerializable(dateCreated);
        dest.writeSerializable(dateModified);
        dest.writeSerializable(datePublished);
        dest.writeString(description);
        dest.writeString(displayBrand);
        dest.writeByte((byte) (displaySeasonAndEpisodeCounts ? 1 : 0));
        List<ParcelableStreamDocumentRelease> parcelableDocumentReleases = new ArrayList<>();
        if (documentReleases != null) {
            for(StreamDocumentRelease release : documentReleases) {
                // Document releases are wrapped through the wrapper's own constructor instead of a
                // field-by-field rebuild like the SKUs above.
                parcelableDocumentReleases.add(new ParcelableStreamDocumentRelease(release));
            }
        }
        dest.writeList(parcelableDocumentReleases);
        dest.writeString(duration);
        dest.writeLong(Objects.equals(durationInSeconds, null) ? 0 : durationInSeconds);
        dest.writeSerializable(endDate);
        dest.writeString(episodeNumber);
        dest.writeString(eventShowType);
        dest.writeList(exitEventStreamAssets);
        dest.writeString(externalId);
        dest.writeSerializable(expires);
        List<ParcelableStreamFavoritableItem> parcelableFavoritableItems = new ArrayList<>();
        if(favoritableItems != null) {
            for(StreamFavoritableItem item : favoritableItems) {
                // Favoritable items keep only their id and type.
                parcelableFavoritableItems.add(new ParcelableStreamFavoritableItem(item.getId(), item.getType()));
            }
        }
        dest.writeList(parcelableFavoritableItems);
        dest.writeString(format);
        dest.writeSerializable(fullEpisodeCount);
        dest.writeList(genres);
        dest.writeString(guid);
        dest.writeString(headline);
        dest.writeString(id);
        // writeMap writes each value with Parcel.writeValue, so the values must be a type it
        // supports, such as Parcelable or Serializable; any other type throws at runtime.
        dest.writeMap(images);
        dest.writeSerializable(isEntitled);
        dest.writeByte((byte) (isLiveNow ? 1 : 0));
        dest.writeSerializable(isLiveOnPreferredStation);
        dest.writeByte((byte) (isLiveRestart ? 1 : 0));
        dest.writeSerializable(isPrimetime);
        dest.writeByte((byte) (isScrubbingEnabled ? 1 : 0));
        dest.writeByte((byte) (isSeriesDetailAvailable ? 1 : 0));
        dest.writeByte((byte) (isStale ? 1 : 0));
        dest.writeByte((byte) (isRetry ? 1 : 0));
        dest.writeSerializable(isVodAvailable);
        dest.writeByteArray(keyArtImageBytes);
        dest.writeString(keyArtImageUrl);
        dest.writeString(linkPlatformUrl);
        dest.writeString(livePlayerScreenUrl);
        // Only the int from getValue is written; a null mediaType throws a NullPointerException
        // here.
        dest.writeInt(mediaType.getValue());
        dest.writeString(mpaaRating);
        dest.writeString(mpaaRatingReason);
        dest.writeString(name);
        dest.writeString(network);
        dest.writeByteArray(networkLogoImageBytes);
        dest.writeString(networkLogoImageUrl);
        dest.writeString(originalAirDate);
        dest.writeString(playerScreenUrl);
        dest.writeSerializable(priority);
        dest.writeString(releaseType);
        List<ParcelableStreamReleaseType> parcelableReleaseTypes = new ArrayList<>();
        if (releaseTypes != null) {
            for (StreamReleaseType item : releaseTypes) {
                // Release types keep ad type, aspect ratio, language and release type.
                parcelableReleaseTypes.add(new ParcelableStreamReleaseType(item.getAdType(), item.getAspectRatio(), item.getLanguage(), item.getReleaseType()));
            }
        }
        dest.writeList(parcelableReleaseTypes);
        dest.writeSerializable(releaseTypesCount);
        dest.writeString(releaseYear);
        dest.writeByte((byte) (requiresAuth ? 1 : 0));
        dest.writeByte((byte) (requiresAuthLive ? 1 : 0));
        dest.writeByte((byte) (requiresMVPDAuth ? 1 : 0));
        dest.writeString(restartId);
        dest.writeString(sameAs);
        dest.writeString(seasonNumber);
        dest.writeString(secondaryTitle);
        dest.writeString(seriesName);
        dest.writeString(seriesScreenUrl);
        dest.writeString(seriesType);
        dest.writeString(showCode);
        dest.writeSerializable(showNetworkBug);
        dest.writeSerializable(showTvRatingOverlay);
        dest.writeString(siteSection);
        dest.writeString(sportTag);
        dest.writeSerializable(startDate);
        dest.writeString(stationID);
        dest.writeList(streamTypes);
        dest.writeList(subRatings);
        dest.writeString(subTitle);
        dest.writeByte((byte) (timeShiftedLiveRestart ? 1 : 0));
        dest.writeString(timeZone);
        dest.writeString(title);
        dest.writeString(tmsId);
        // trackingData is already the parcelable type, so it is written as it is; null is allowed.
        dest.writeParcelable(trackingData, flags);
        dest.writeString(upNextUrl);
        dest.writeString(videoType);
        dest.writeByte((byte) (yoSpaceSDKFailed ? 1 : 0));
        dest.writeByte((byte) (drmRequired ? 1 : 0));
        dest.writeString(drmLicenseUrl);
        // The watch-API values are written last, after drmLicenseUrl, which is where the Parcel
        // constructor expects them.
        dest.writeByte((byte) (restartEnabled ? 1 : 0));
        dest.writeStringList(streamCapabilities);
        dest.writeStringList(capabilities);
        dest.writeString(partner);
        dest.writeByte((byte) (shouldShowPHMControls ? 1 : 0));
        dest.writeByte((byte) (retryAllowed ? 1 : 0));
        dest.writeByte((byte) (isFromConsumableContentUseCase ? 1 : 0));
    }
    //endregion

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Custom Java serialization: the stream holds only this sequence of values, with no call
        // to defaultWriteObject. readObject must read the same values in the same order, using
        // matching primitive or object calls. serialVersionUID ties the stream to this class.
        out.writeObject(_id);
        // Lists and nested objects are written as they are held, so their runtime classes must be
        // Serializable, or writeObject throws NotSerializableException. Unlike writeToParcel,
        // nothing is converted to a wrapper first.
        out.writeObject(actors);
        out.writeObject(approved);
        out.writeBoolean(audioOnly);
        out.writeObject(autoPlayStill);
        out.writeObject(autoPlayVideo);
        out.writeObject(available);
        out.writeLong(bookmarkSeconds);
        out.writeObject(callSign);
        out.writeObject(castKeyArtImageUrl);
        out.writeObject(categoryTags);
        out.writeObject(cdn);
        out.writeObject(chapters);
        out.writeObject(contentAdType);
        out.writeObject(contentPlatform);
        out.writeLong(contentPosition);
        out.writeObject(contentRating);
        out.writeObject(contentSku);
        out.writeObject(contentSkuResolved);
        out.writeLong(creditCuePoint);
        out.writeObject(curtainRiser);
        out.writeObject(dateCreated);
        out.writeObject(dateModified);
        out.writeObject(datePublished);
        out.writeObject(description);
        out.writeObject(displayBrand);
        out.writeBoolean(displaySeasonAndEpisodeCounts);
        out.writeObject(documentReleases);
        out.writeObject(duration);
        out.writeLong(durationInSeconds);
        out.writeObject(endDate);
        out.writeObject(episodeNumber);
        out.writeObject(eventShowType);
        out.writeObject(exitEventStreamAssets);
        out.writeObject(externalId);
        out.writeObject(expires);
        out.writeObject(favoritableItems);
        out.writeObject(format);
        out.writeObject(fullEpisodeCount);
        out.writeObject(genres);
        out.writeObject(guid);
        out.writeObject(headline);
        out.writeObject(id);
        out.writeObject(images);
        out.writeObject(isEntitled);
        out.writeBoolean(isLiveNow);
        out.writeObject(isLiveOnPreferredStation);
        out.writeBoolean(isLiveRestart);
        out.writeObject(isPrimetime);
        out.writeBoolean(isScrubbingEnabled);
        out.writeBoolean(isSeriesDetailAvailable);
        out.writeBoolean(isStale);
        out.writeBoolean(isRetry);
        out.writeObject(isVodAvailable);
        out.writeObject(keyArtImageBytes);
        out.writeObject(keyArtImageUrl);
        out.writeObject(linkPlatformUrl);
        out.writeObject(livePlayerScreenUrl);
        // mediaType is stored as its int value and must be non-null here as well.
        out.writeInt(mediaType.getValue());
        out.writeObject(mpaaRating);
        out.writeObject(mpaaRatingReason);
        out.writeObject(name);
        out.writeObject(network);
        out.writeObject(networkLogoImageBytes);
        out.writeObject(networkLogoImageUrl);
        out.writeObject(originalAirDate);
        out.writeObject(playerScreenUrl);
        out.writeObject(priority);
        out.writeObject(releaseType);
        out.writeObject(releaseTypes);
        out.writeObject(releaseTypesCount);
        out.writeObject(releaseYear);
        out.writeBoolean(requiresAuth);
        out.writeBoolean(requiresAuthLive);
        out.writeBoolean(requiresMVPDAuth);
        out.writeObject(restartId);
        out.writeObject(sameAs);
        out.writeObject(seasonNumber);
        out.writeObject(secondaryTitle);
        out.writeObject(seriesName);
        out.writeObject(seriesScreenUrl);
        out.writeObject(seriesType);
        out.writeObject(showCode);
        out.writeObject(showNetworkBug);
        out.writeObject(showTvRatingOverlay);
        out.writeObject(siteSection);
        out.writeObject(sportTag);
        out.writeObject(startDate);
        out.writeObject(stationID);
        out.writeObject(streamTypes);
        out.writeObject(subRatings);
        out.writeObject(subTitle);
        out.writeBoolean(timeShiftedLiveRestart);
        out.writeObject(timeZone);
        out.writeObject(title);
        out.writeObject(tmsId);
        // The tracking data is written as the parcelable wrapper object it already is; readObject
        // casts it back to that class.
        out.writeObject(trackingData);
        out.writeObject(upNextUrl);
        out.writeObject(videoType);
        out.writeBoolean(yoSpaceSDKFailed);
        out.writeBoolean(drmRequired);
        out.writeObject(drmLicenseUrl);
    }

    /**
     * Restores fields in exactly the order writeObject wrote them. The casts to generic lists and
     * maps are unchecked, so a wrong element type surfaces only later, when an element is used.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {

        _id = (String) in.readObject();
        actors = (List<StreamActor>) in.readObject();
        // additionalFields was not written, so it is reset to null.
        additionalFields = null;
        approved = (Boolean) in.readObject();
        audioOnly = in.readBoolean();
        autoPlayStill = (StreamAutoPlayStill) in.readObject();
        autoPlayVideo = (StreamAutoPlayVideo) in.readObject();
        available = (Date) in.readObject();
        bookmarkSeconds = in.readLong();
        callSign = (String) in.readObject();
        castKeyArtImageUrl = (String) in.readObject();
        categoryTags = (List<String>) in.readObject();
        cdn = (String) in.readObject();
        chapters = (List<StreamChapter>) in.readObject();
        contentAdType = (String) in.readObject();
        contentPlatform = (String) in.readObject();
        contentPosition = in.readLong();
        contentRating = (String) in.readObject();
        contentSku = (List<String>) in.readObject();
        contentSkuResolved = (List<StreamContentSkuResolved>) in.readObject();
        creditCuePoint = in.readLong();
        // Cast to ParcelableStreamCurtainRiser, the same requirement writeToParcel places on this
        // field.
        curtainRiser = (ParcelableStreamCurtainRiser) in.readObject();
        dateCreated = (Date) in.readObject();
        dateModified = (Date) in.readObject();
        datePublished = (Date) in.readObject();
        description = (String) in.readObject();
        displayBrand = (String) in.readObject();
        displaySeasonAndEpisodeCounts = in.readBoolean();
        documentReleases = (List<StreamDocumentRelease>) in.readObject();
        duration = (String) in.readObject();
        durationInSeconds = in.readLong();
        endDate = (Date) in.readObject();
        episodeNumber = (String) in.readObject();
        eventShowType = (String) in.readObject();
        exitEventStreamAssets = (List<String>) in.readObject();
        externalId = (String) in.readObject();
        expires = (Date) in.readObject();
        favoritableItems = (List<StreamFavoritableItem>) in.readObject();
        format = (String) in.readObject();
        fullEpisodeCount = (Integer) in.readObject();
        genres = (List<String>) in.readObject();
        guid = (String) in.readObject();
        headline = (String) in.readObject();
        id = (String) in.readObject();
        // Cast to HashMap, so the serialized map must have been a HashMap or a subclass of it, or
        // a ClassCastException is thrown.
        images = (HashMap<String, StreamImage>) in.readObject();
        isEntitled = (Boolean) in.readObject();
        isLiveNow = in.readBoolean();
        isLiveOnPreferredStation = (Boolean) in.readObject();
        isLiveRestart = in.readBoolean();
        isPrimetime = (Boolean) in.readObject();
        isScrubbingEnabled = in.readBoolean();
        isSeriesDetailAvailable = in.readBoolean();
        isStale = in.readBoolean();
        isRetry = in.readBoolean();
        isVodAvailable = (Boolean) in.readObject();
        keyArtImageBytes = (byte[]) in.readObject();
        keyArtImageUrl = (String) in.readObject();
        linkPlatformUrl = (String) in.readObject();
        livePlayerScreenUrl = (String) in.readObject();
        // Turns the stored int back into the media type, as the Parcel constructor does.
        mediaType = MediaType.valueOf(in.readInt());
        mpaaRating = (String) in.readObject();
        mpaaRatingReason = (String) in.readObject();
        name = (String) in.readObject();
        network = (String) in.readObject();
        networkLogoImageBytes = (byte[]) in.readObject();
        networkLogoImageUrl = (String) in.readObject();
        originalAirDate = (String) in.readObject();
        playerScreenUrl = (String) in.readObject();
        priority = (Integer) in.readObject();
        releaseType = (String) in.readObject();
        releaseTypes = (List<StreamReleaseType>) in.readObject();
        releaseTypesCount = (Integer) in.readObject();
        releaseYear = (String) in.readObject();
        requiresAuth = in.readBoolean();
        requiresAuthLive = in.readBoolean();
        requiresMVPDAuth = in.readBoolean();
        restartId = (String) in.readObject();
        sameAs = (String) in.readObject();
        seasonNumber = (String) in.readObject();
        secondaryTitle = (String) in.readObject();
        seriesName = (String) in.readObject();
        seriesScreenUrl = (String) in.readObject();
        seriesType = (String) in.readObject();
        showCode = (String) in.readObject();
        showNetworkBug = (Boolean) in.readObject();
        showTvRatingOverlay = (Boolean) in.readObject();
        siteSection = (String) in.readObject();
        sportTag = (String) in.readObject();
        startDate = (Date) in.readObject();
        stationID = (String) in.readObject();
        streamTypes = (List<String>) in.readObject();
        subRatings = (List<String>) in.readObject();
        subTitle = (String) in.readObject();
        timeShiftedLiveRestart = in.readBoolean();
        timeZone = (String) in.readObject();
        title = (String) in.readObject();
        tmsId = (String) in.readObject();
        // Cast back to the parcelable wrapper, which the writers and the derived getters rely on.
        trackingData = (ParcelableStreamTrackingData) in.readObject();
        upNextUrl = (String) in.readObject();
        videoType = (String) in.readObject();
        yoSpaceSDKFailed = in.readBoolean();
        drmRequired = in.readBoolean();
        drmLicenseUrl = (String) in.readObject();
    }
}
