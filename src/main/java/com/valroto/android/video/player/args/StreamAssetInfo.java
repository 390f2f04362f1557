package com.valroto.android.video.player.args;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A StreamAssetInfo contains miscellaneous information about the stream, such
 * as a description, poster URL, rating, duration and so on.
 */
public interface StreamAssetInfo {
    /**
     * Each constant carries an integer code that is kept apart from its ordinal. unknown is -1 and
     * sits between noContent and vod, so ordinal() and getValue() differ from vod onward.
     */
    enum AssetType {
        ad(0),
        blackout(1),
        commercialBreak(2),
        eventEnd(3),
        live(4),
        noContent(5),
        unknown(-1),
        vod(6),
        offAir(7),
        eventSoon(8),
        eventExit(9),
        // VENU slates (soon / end / technical difficulties), told apart by the live asset service
        venuTechDiff(10),
        venuSoon(11),
        venuEnd(12);

        /**
         * Reverse lookup table from code to constant. It is filled once in the static block, after
         * every constant has been constructed.
         */
        private static final Map<Integer, AssetType> map = new HashMap<Integer, AssetType>();

        private final int value;

        static {
            // Codes must stay unique. Two constants with the same code would make the later one
            // overwrite the earlier in the map, and valueOf(int) could then never return the
            // first.
            for (AssetType type : AssetType.values()) {
                map.put(type.value, type);
            }
        }

        AssetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns null for a code that has no constant, for example 42. Callers wanting a fallback
         * must map null to unknown themselves. Enum.valueOf(String) is a separate method and is
         * not affected.
         */
        public static AssetType valueOf(int value) {
            return map.get(value);
        }
    }

    /**
     * Gets the ad data of the stream.
     *
     * @return StreamAdData
     */
    StreamAdData getAdData();

    /**
     * Gets the stream's aspect ratio (width / height).
     *
     * @return double
     */
    Double getAspectRatio();

    /**
     * Gets the URL of the HLS master manifest.
     *
     * @return String
     */
    String getAsset();

    /**
     * Gets the ID of the asset.
     *
     * @return String
     */
    String getAssetId();

    /**
     * Gets the type of the asset.
     *
     * @return AssetType
     */
    AssetType getAssetType();

    /**
     * Gets a value indicating whether the stream only contains audio.
     *
     * @return Integer
     */
    Integer getAudioOnly();

    /**
     * Gets the default poster url.
     *
     * @return String
     */
    String getDefaultPosterUrl();

    /**
     * Gets a description of the stream.
     *
     * @return String
     */
    String getDesc();

    /**
     * Gets the duration of the stream, in seconds.
     *
     * @return double
     */
    Double getDuration();

    /**
     * Gets an error code, if present, causing the stream not to work.
     *
     * @return Integer
     */
    Integer getError();

    /**
     * Gets the external caid of the stream.
     *
     * @return String
     */
    String getExternalId();

    /**
     * Gets a value indicating whether this stream is an ad.
     *
     * @return Integer
     */
    Integer getIsAd();

    /**
     * Whether the asset is a slate; null when the answer does not say (the live asset info answer
     * has no such flag: its slates are found from the meta's slate type).
     */
    default Boolean getIsSlate() {
        return null;
    }

    /**
     * Gets the number of the last segment in the current HLS stream, when live.
     *
     * @return Integer
     */
    Integer getMaxSlice();

    /**
     * Gets optional additional fields describing the stream.
     *
     * @return StreamMeta
     */
    StreamMeta getMeta();

    /**
     * Gets the movie rating of the video.
     *
     * @return Integer
     */
    Integer getMovieRating();

    /**
     * Gets the asset owner.
     *
     * @return String
     */
    String getOwner();

    /**
     * Gets the poster URL of the video.
     *
     * @return String
     */
    String getPosterUrl();

    /**
     * Gets the rates.
     *
     * @return List
     */
    List<Integer> getRates();

    /**
     * Gets the rating flags.
     *
     * @return Integer
     */
    Integer getRatingFlags();

    /**
     * Gets the duration of a slice in seconds.
     *
     * @return double
     */
    Double getSliceDur();

    /**
     * Gets a list of media fulfillment cdn objects.
     *
     * @return List
     */
    List<StreamStoragePartition> getStoragePartitions();

    /**
     * Gets the thumbs prefix.
     *
     * @return String
     */
    String getThumbPrefix();

    /**
     * Gets the thumbs.
     *
     * @return List
     */
    List<StreamThumb> getThumbs();

    /**
     * Gets the tv rating of the video.
     *
     * @return Integer
     */
    Integer getTvRating();
}
