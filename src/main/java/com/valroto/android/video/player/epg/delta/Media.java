/*
 * Models a media item read from a JSON feed and turns it into the player's StreamMedia.
 * MediaDeserializer first normalizes the raw object: bookmark and duration become longs, and image
 * entries are filtered to objects. It then binds the object with a plain Gson and fills fields
 * that have no direct JSON source: media type, network logo, key-art URLs, leftover unknown keys
 * and re-parsed tracking properties. toStreamMedia later derives the displayed title and subtitle
 * and converts the nested actors, releases, images, curtain riser and tracking data. Logo
 * templates and options are fixed per deserializer instance.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamCurtainRiser;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamActor;
import com.valroto.android.video.player.args.StreamCurtainRiser;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamImage;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonParseException;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

public class Media {

    @SerializedName(value = "@id")
    public String url;
    @SerializedName(value = "url")
    public String linkPlatformUrl;
    public String playerScreenUrl;
    public String seriesScreenUrl;
    public String livePlayerScreenUrl;
    public String id;
    public String asset;
    public String name;
    public String videoId;
    public String environment;
    public String platform;
    public boolean requiresAuth;
    public boolean audioOnly;
    public String seriesType;
    public String sportTag;
    public String callSign;
    public String releaseType;
    public String releaseYear;
    public String mpaaRating;
    public String contentRating;
    /**
     * Filled from the JSON key "mpaaSubRatings", which is separate from the subRatings list bound
     * further down.
     */
    @SerializedName(value = "mpaaSubRatings")
    public String mpaaRatingReason;
    public long creditCuePoint;
    public boolean timeShiftedLiveRestart;
    public boolean requiresAuthLive;
    public String showCode;
    public String description;
    public String originalAirDate;
    public long durationInSeconds;
    public long bookmarkSeconds;
    public String contentAdType;
    public boolean displaySeasonAndEpisodeCounts;
    public boolean scrubbingEnabled;
    public String videoType;
    public String upNextUrl;
    public boolean isLiveNow;
    public String network;
    public String keyArtImageUrl;
    public String seasonNumber;
    public String episodeNumber;
    public String seriesName;
    public String secondaryTitle;
    public Date startDate;
    public Date endDate;
    public List<String> exitEventStreamAssets;
    public List<String> genres;
    public String uID;
    public String tmsId;
    public String stationID;
    public String eventShowType;
    public boolean requiresMVPDAuth;
    /**
     * Bound from JSON if present, then overwritten by MediaDeserializer whenever one of its logo
     * template branches applies.
     */
    public String networkLogoImageUrl;
    /**
     * Filled by MediaDeserializer from the FHD entry of the first images block found.
     */
    public String castKeyArtImageUrl;
    public List<Actor> actors = null;
    public List<DocumentRelease> documentReleases = null;
    /**
     * Bound only after non-object entries under "images" have been removed, and converted key by
     * key in toStreamMedia.
     */
    public Map<String, Image> images = null;
    /**
     * Holds the JSON keys that match no declared field, and is filled only when the deserializer
     * is built with includeAdditionalFields.
     */
    public Map<String, Object> additionalFields;
    public TrackingData trackingData;
    public StreamMedia.MediaType mediaType;
    public List<String> subRatings = null;
    /**
     * These constants are declared fields too, so their names take part in the key subtraction
     * that builds additionalFields.
     */
    public static final String DEFAULT = "default";
    public static final String MEDIA_TYPE = "@type";
    public static final String URL = "url";
    public static final String PROPERTIES = "properties";
    public static final String AUTO_PLAY_STILL = "autoPlayStill";
    public static final String IMAGES = "images";
    public static final String IMAGES_VIDEO_LIST = "videoList";
    public static final String IMAGES_KEY_ART = "keyart";
    public static final String IMAGES_SERIES_LIST = "seriesList";
    public static final String IMAGES_SERIES_DETAIL = "seriesList";
    public static final String IMAGES_FHD = "FHD";
    public static final String TYPE_EPG_LISTING = "EPGListing";
    public static final String TYPE_VIDEO = "Video";
    public static final String TRACKING_DATA = "trackingData";
    public static final String SERIES_TYPE_SPORTING_EVENT = "sportingEvent";
    public static final String BOOKMARK_SECONDS = "bookmarkSeconds";
    public static final String DURATION_IN_SECONDS = "durationInSeconds";
    public static final String CALL_SIGN = "callSign";
    public static final String NETWORK = "NETWORK";

    public StreamMedia toStreamMedia() {
        String subTitle;
        // the subtitle is dropped when it equals the title, so both values are not shown twice.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
        // Example: a name matching the date pattern with seriesName null gives title "" and
        // subTitle "", which compare equal, so subTitle becomes null. With seriesName "Show" the
        // subtitle stays "".
        String name = seriesName == null ? "" : seriesName;
        String title;
        try {
            // a name that parses as a date leaves the series name as the title, with no subtitle.
            formatter.parse(this.name == null ? "" : this.name);
            title = name;
            subTitle = "";
        } catch (ParseException e) {
            // A null name here leaves title null, and the compareTo check below is then skipped.
            title = this.name;
            subTitle = secondaryTitle == null ? "" : secondaryTitle;
        }
        if (title != null && title.compareTo(subTitle) == 0)
            subTitle = null;

        // Null lists become empty ones. Each element is converted in order, and a null element
        // would throw at its converter call.
        List<StreamActor> streamActors = new ArrayList<>();
        if (actors != null) {
            for (Actor current : actors) {
                streamActors.add(current.toStreamActor());
            }
        }

        List<StreamDocumentRelease> streamDocumentReleases = new ArrayList<>();
        if (documentReleases != null) {
            for (DocumentRelease current : documentReleases) {
                streamDocumentReleases.add(current.toStreamDocumentRelease());
            }
        }

        // Entries whose image is null are skipped, so the result can hold fewer keys than the
        // source map.
        HashMap<String, StreamImage> streamImages = new HashMap<>();
        if (images != null && images.keySet() != null) {
            for (String current : images.keySet()) {
                final Image theImage = images.get(current);
                if (theImage != null) {
                    streamImages.put(current, theImage.toStreamImage());
                }
            }
        }

        // Built from URLs that the deserializer fills, so a Media bound any other way may hand
        // nulls to the builder here.
        StreamCurtainRiser curtainRiser = new ParcelableStreamCurtainRiser.Builder()
                .setNetworkImageUrl(networkLogoImageUrl)
                .setKeyArtImageUrl(keyArtImageUrl)
                .build();

        // The raw name is passed alongside the derived title. videoId becomes the restart id, and
        // trackingData is converted only when present.
        return new ParcelableStreamMedia.Builder(mediaType, id)
                .setActors(streamActors)
                .setAdditionalFields(additionalFields)
                .setBookmarkSeconds(bookmarkSeconds)
                .setCallSign(callSign)
                .setCastKeyArtImageUrl(castKeyArtImageUrl)
                .setContentAdType(contentAdType)
                .setContentRating(contentRating)
                .setCreditCuePoint(creditCuePoint)
                .setCurtainRiser(curtainRiser)
                .setDescription(description)
                .setDisplaySeasonAndEpisodeCounts(displaySeasonAndEpisodeCounts)
                .setDocumentReleases(streamDocumentReleases)
                .setDurationInSeconds(durationInSeconds)
                .setEndDate(endDate)
                .setEpisodeNumber(episodeNumber)
                .setEventShowType(eventShowType)
                .setExitEventStreamAssets(exitEventStreamAssets)
                .setGenres(genres)
                .setImages(streamImages)
                .setIsAudioOnly(audioOnly)
                .setIsLiveNow(isLiveNow)
                .setIsScrubbingEnabled(scrubbingEnabled)
                .setKeyArtImageUrl(keyArtImageUrl)
                .setLinkPlatformUrl(linkPlatformUrl)
                .setLivePlayerScreenUrl(livePlayerScreenUrl)
                .setMpaaRating(mpaaRating)
                .setMpaaRatingReason(mpaaRatingReason)
                .setName(this.name)
                .setNetwork(network)
                .setNetworkLogoImageUrl(networkLogoImageUrl)
                .setOriginalAirDate(originalAirDate)
                .setPlayerScreenUrl(playerScreenUrl)
                .setReleaseType(releaseType)
                .setReleaseYear(releaseYear)
                .setRequiresAuth(requiresAuth)
                .setRequiresAuthLive(requiresAuthLive)
                .setRequiresMVPDAuth(requiresMVPDAuth)
                .setRestartId(videoId)
                .setSeasonNumber(seasonNumber)
                .setSecondaryTitle(secondaryTitle)
                .setSeriesName(seriesName)
                .setSeriesScreenUrl(seriesScreenUrl)
                .setSeriesType(seriesType)
                .setShowCode(showCode)
                .setSportTag(sportTag)
                .setStartDate(startDate)
                .setStationID(stationID)
                .setSubRatings(subRatings)
                .setSubTitle(subTitle)
                .setTimeShiftedLiveRestart(timeShiftedLiveRestart)
                .setTitle(title)
                .setTmsId(tmsId)
                .setTrackingData(trackingData != null ? trackingData.toStreamTrackingData() : null)
                .setUpNextUrl(upNextUrl)
                .setVideoType(videoType)
                .build();
    }

    @Instrumented
    public static class MediaDeserializer implements JsonDeserializer<Media> {

        /**
         * Template whose "{CALLSIGN}" placeholder is replaced by the upper-cased call sign for
         * live listings.
         */
        private final String affiliateLogoUrl;
        /**
         * Template whose "{NETWORK}" placeholder is replaced by the lower-cased network name.
         */
        private final String networkLogoUrl;
        private final boolean includeAdditionalFields;
        /**
         * Built once in the constructor and reused by every deserialize call that re-parses
         * tracking properties.
         */
        private final Properties.PropertiesDeserializer propertiesDeserializer;

        /**
         * The three reference arguments must be non-null, or IllegalArgumentException is thrown
         * before any field is set. The network list is only passed on to the properties
         * deserializer.
         */
        public MediaDeserializer(final String affiliateLogoUrl,
                                 final String networkLogoUrl,
                                 final boolean includeAdditionalFields,
                                 final List<StreamNielsenNetwork> nielsenNetworks)
                throws IllegalArgumentException {
            super();
            if (Objects.equals(affiliateLogoUrl, null)) {
                throw new IllegalArgumentException("affiliateLogoUrl argument cannot be NULL");
            }
            if (Objects.equals(networkLogoUrl, null)) {
                throw new IllegalArgumentException("networkLogoUrl argument cannot be NULL");
            }
            if (Objects.equals(nielsenNetworks, null)) {
                throw new IllegalArgumentException("nielsenNetworks argument cannot be NULL");
            }
            this.affiliateLogoUrl = affiliateLogoUrl;
            this.networkLogoUrl = networkLogoUrl;
            this.includeAdditionalFields = includeAdditionalFields;
            this.propertiesDeserializer =
                    new Properties.PropertiesDeserializer(includeAdditionalFields, nielsenNetworks);
        }

        @Override
        public Media deserialize(final JsonElement json, final Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsJsonObject returns the same object as json, so the edits below also change
                // the caller's element and what the additional-fields pass reads.
                JsonObject jsonObject = json.getAsJsonObject();

                // Rewrites both values as JSON longs, so a string "120" becomes the number 120. An
                // object or JSON null throws UnsupportedOperationException, which is caught here
                // and leaves any remaining value unconverted. Other errors, such as a non-numeric
                // string, reach the outer catch.
                try {
                    if (jsonObject.has(BOOKMARK_SECONDS)) {
                        Long bookmarkSeconds = jsonObject.get(BOOKMARK_SECONDS).getAsLong();
                        jsonObject.addProperty(BOOKMARK_SECONDS, bookmarkSeconds);
                    }

                    if (jsonObject.has(DURATION_IN_SECONDS)) {
                        Long durationInSeconds = jsonObject.get(DURATION_IN_SECONDS).getAsLong();
                        jsonObject.addProperty(DURATION_IN_SECONDS, durationInSeconds);
                    }
                } catch (UnsupportedOperationException e) {
                    Log.e("MediaDeserializer", String.format("failed to deserialize %s - Error: %S",
                            DURATION_IN_SECONDS, e.getMessage() != null ? e.getMessage() : "error"));
                }

                // Gson's Map<String, Image> binding expects an object per key. Removing through
                // the key-set iterator deletes the entry from imagesObject itself, so a bare
                // string or array under "images" no longer breaks binding. It also means the
                // key-art lookups below only meet objects.
                if (jsonObject.has(IMAGES) && !jsonObject.get(IMAGES).isJsonNull()) {
                    JsonObject imagesObject = jsonObject.getAsJsonObject(IMAGES);
                    Iterator<String> imagesIterator = imagesObject.keySet().iterator();
                    //Remove any element that is not a JsonObject
                    while (imagesIterator.hasNext()) {
                        final String currentKey = imagesIterator.next();
                        if (!imagesObject.get(currentKey).isJsonObject()) {
                            imagesIterator.remove();
                        }
                    }
                }

                final Gson gson = new Gson();

                // A new plain Gson per call binds the top level by reflection without going back
                // through this deserializer.
                final Media media = GsonInstrumentation.fromJson(gson, jsonObject.toString(), Media.class);
                // For sporting events the sport tag replaces the secondary title before
                // toStreamMedia reads it.
                if (media.seriesType != null &&
                        media.seriesType.equals(SERIES_TYPE_SPORTING_EVENT) &&
                        media.sportTag != null) {
                    media.secondaryTitle = media.sportTag;
                }

                //Media type deserialization
                if (jsonObject.has(MEDIA_TYPE)) {
                    // getAsString on a JSON null or object "@type" throws, and the outer catch
                    // then returns null.
                    switch (jsonObject.get(MEDIA_TYPE).getAsString()) {
                        case TYPE_VIDEO:
                            media.mediaType = StreamMedia.MediaType.VideoOnDemand;
                            // Example: network "ABC" with the template "logos/{NETWORK}.png" gives
                            // "logos/abc.png".
                            if (media.network != null) {
                                media.networkLogoImageUrl =
                                        networkLogoUrl.replace("{NETWORK}",
                                                media.network.toLowerCase());
                            }
                            break;
                        case TYPE_EPG_LISTING:
                            media.mediaType = StreamMedia.MediaType.Live;
                            // When call sign and network match ignoring case, the network template
                            // is used; otherwise the affiliate template keyed by call sign is
                            // used. With neither present, the bound logo URL is left untouched.
                            // Example: callSign "wabc" and network "ABC" differ, so "{CALLSIGN}"
                            // becomes "WABC".
                            if (!Objects.equals(media.callSign, null) || !Objects.equals(media.network, null)) {
                                if (media.callSign != null && media.network != null) {
                                    if (media.callSign.equalsIgnoreCase(media.network)) {
                                        media.networkLogoImageUrl = networkLogoUrl.replace("{NETWORK}", media.network.toLowerCase());
                                    } else {
                                        media.networkLogoImageUrl = affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase() + "}", media.callSign.toUpperCase());
                                    }
                                } else if (media.callSign != null) {
                                    media.networkLogoImageUrl = affiliateLogoUrl.replace("{" + CALL_SIGN.toUpperCase() + "}", media.callSign.toUpperCase());
                                } else {
                                    //We must ensure not to use toLowerCase over null objects, it results in exception
                                    media.networkLogoImageUrl = networkLogoUrl.replace("{NETWORK}", media.network.toLowerCase());
                                }
                            }
                            break;
                        default:
                            media.mediaType = StreamMedia.MediaType.Unknown;
                            break;
                    }
                } else {
                    // A missing "@type" is treated as on-demand video, but unlike the Video case
                    // no network logo is derived.
                    media.mediaType = StreamMedia.MediaType.VideoOnDemand;
                }

                // getAsJsonObject casts, so a non-object autoPlayStill or default entry throws
                // ClassCastException and the outer catch returns null.
                if (jsonObject.has(AUTO_PLAY_STILL)) {
                    JsonObject autoPlayStill = jsonObject.getAsJsonObject(AUTO_PLAY_STILL);
                    if (autoPlayStill.has(DEFAULT)) {
                        JsonObject defaultKeyArt = autoPlayStill.getAsJsonObject(DEFAULT);
                        if (defaultKeyArt.has(URL)) {
                            media.keyArtImageUrl = defaultKeyArt.get(URL).getAsString();
                        }
                    }
                }

                // Uses the first block present in the order videoList, seriesList, keyart. Only
                // its FHD value becomes castKeyArtImageUrl.
                if (jsonObject.has(IMAGES) && !jsonObject.get(IMAGES).isJsonNull()) {
                    JsonObject images = jsonObject.getAsJsonObject(IMAGES);
                    JsonObject keyart = null;
                    if (images.has(IMAGES_VIDEO_LIST)) {
                        keyart = images.getAsJsonObject(IMAGES_VIDEO_LIST);
                    }
                    if (images.has(IMAGES_SERIES_LIST) && Objects.equals(keyart, null)) {
                        keyart = images.getAsJsonObject(IMAGES_SERIES_LIST);
                    }
                    if (images.has(IMAGES_SERIES_LIST) && Objects.equals(keyart, null)) {
                        keyart = images.getAsJsonObject(IMAGES_SERIES_LIST);
                    }
                    if (images.has(IMAGES_KEY_ART) && Objects.equals(keyart, null)) {
                        keyart = images.getAsJsonObject(IMAGES_KEY_ART);
                    }
                    if (keyart != null && keyart.has(IMAGES_FHD)) {
                        media.castKeyArtImageUrl = keyart.get(IMAGES_FHD).getAsString();
                    }
                }

                // Parses the incoming element into a generic map, where Gson's default mapping
                // turns numbers into Double. It then removes each key claimed by a declared field,
                // using the SerializedName value when annotated or the field name otherwise.
                // Example: keys "@id", "name" and "promo" leave only "promo". Keys spelled like
                // constants, such as "NETWORK" or "URL", are removed as well.
                if (includeAdditionalFields) {
                    Map<String, Object> extraFields = GsonInstrumentation.fromJson(gson, json,
                            new TypeToken<Map<String, Object>>() {
                            }.getType());
                    for (final Field field : media.getClass().getDeclaredFields()) {
                        String finalFieldName = field.getName();
                        // Handle JsonKey annotations.
                        final Annotation[] annotations = field.getAnnotations();
                        if (annotations.length > 0) {
                            for (Annotation annotation : annotations) {
                                if (annotation instanceof com.google.gson.annotations.SerializedName) {
                                    finalFieldName = ((com.google.gson.annotations.SerializedName) annotation).value();
                                    break;
                                }
                            }
                        }
                        extraFields.remove(finalFieldName);
                    }
                    media.additionalFields = extraFields;

                    // The plain Gson pass already filled properties. This second pass re-reads
                    // trackingData.properties with the custom deserializer and
                    // lower-case-with-underscores naming, and it runs only when additional fields
                    // are requested.
                    if (media.trackingData != null && media.trackingData.properties != null) {
                        // only bother going into this block if the data exists from the outset.
                        Gson propertiesGson = new com.google.gson.GsonBuilder()
                                .registerTypeAdapter(Properties.class, propertiesDeserializer)
                                .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create();
                        JsonObject propertiesJsonObject = jsonObject.getAsJsonObject(TRACKING_DATA)
                                .getAsJsonObject(PROPERTIES);
                        media.trackingData.properties =
                                GsonInstrumentation.fromJson(propertiesGson, propertiesJsonObject, Properties.class);
                    }
                }
                return media.mediaType != null ? media : null;
            } catch (Exception e) {
                Log.e("Media Deserializer", e.getMessage());
            }
            return null;
        }
    }
}
