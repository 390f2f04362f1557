/*
 * Describes one stream asset as parsed from JSON and converts it into a StreamAssetInfo.
 * Snake_case keys are mapped onto camelCase fields through SerializedName. toStreamAssetInfo
 * converts the nested storage partitions, thumbs, ad data and meta through their own conversion
 * methods and passes the remaining scalars through unchanged. All of these go into a
 * ParcelableStreamAssetInfo. The all-argument constructor does not set the asset type, so any type
 * other than unknown must be assigned on the object before conversion.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamStoragePartition;
import com.valroto.android.video.player.args.StreamThumb;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AssetInfo {
    public AssetInfo() {

    }

    /**
     * Starts as unknown, and neither constructor changes it. It has no SerializedName, so only a
     * JSON key named assetType would fill it during parsing.
     */
    public StreamAssetInfo.AssetType assetType = StreamAssetInfo.AssetType.unknown;

    @SerializedName("tv_rating")
    public Integer tvRating;
    @SerializedName("movie_rating")
    public Integer movieRating;
    public String owner;
    public Meta meta;

    public List<Thumb> thumbs;
    public Double duration;
    @SerializedName("storage_partitions")
    public List<StoragePartition> storagePartitions;
    @SerializedName("thumb_prefix")
    public String thumbPrefix;
    @SerializedName("max_slice")
    public Integer maxSlice;
    public List<Integer> rates;
    public String asset;
    @SerializedName("poster_url")
    public String posterUrl;
    public String desc;
    /**
     * is_ad and audio_only arrive as Integers rather than booleans. They are passed on unchanged,
     * so null, 0 or any other number reaches the StreamAssetInfo as is.
     */
    @SerializedName("is_ad")
    public Integer isAd;
    @SerializedName("audio_only")
    public Integer audioOnly;
    @SerializedName("default_poster_url")
    public String defaultPosterUrl;
    @SerializedName("rating_flags")
    public Integer ratingFlags;
    @SerializedName("ad_data")
    public AdData adData;
    @SerializedName("slice_dur")
    public Double sliceDur;
    public Integer error;
    @SerializedName("aspect_ratio")
    public Double aspectRatio;
    @SerializedName("external_id")
    public String externalId;

    public StreamAssetInfo toStreamAssetInfo() {
        // A null storage_partitions or thumbs array becomes an empty list. Elements keep their
        // order and must be non-null.
        List<StreamStoragePartition> storagePartitions1 = new ArrayList<>();
        if (storagePartitions != null) {
            for (StoragePartition storagePartition : storagePartitions) {
                storagePartitions1.add(storagePartition.toStreamStoragePartition());
            }
        }

        List<StreamThumb> thumbs1 = new ArrayList<>();
        if (thumbs != null) {
            for (Thumb thumb : thumbs) {
                thumbs1.add(thumb.toStreamThumb());
            }
        }

        // adData and meta stay null when absent. rates is handed over as the same reference, so a
        // missing rates key yields null here, unlike the two converted lists. The arguments are
        // positional and in alphabetical order, and they must match ParcelableStreamAssetInfo's
        // parameter order.
        return new ParcelableStreamAssetInfo(
                adData != null ? adData.toStreamAdData() : null,
                aspectRatio,
                asset,
                assetType,
                audioOnly,
                defaultPosterUrl,
                desc,
                duration,
                error,
                externalId,
                isAd,
                maxSlice,
                meta != null ? meta.toStreamMeta() : null,
                movieRating,
                owner,
                posterUrl,
                rates,
                ratingFlags,
                sliceDur,
                storagePartitions1,
                thumbPrefix,
                thumbs1,
                tvRating);
    }

    public AssetInfo(Integer tvRating, Integer movieRating, String owner, Meta meta, List<Thumb> thumbs, Double duration, List<StoragePartition> storagePartitions, String thumbPrefix, Integer maxSlice, List<Integer> rates, String asset, String posterUrl, String desc, Integer isAd, Integer audioOnly, String defaultPosterUrl, Integer ratingFlags, AdData adData, Double sliceDur, Integer error, Double aspectRatio, String externalId) {
        this.tvRating = tvRating;
        this.movieRating = movieRating;
        this.owner = owner;
        this.meta = meta;
        this.thumbs = thumbs;
        this.duration = duration;
        this.storagePartitions = storagePartitions;
        this.thumbPrefix = thumbPrefix;
        this.maxSlice = maxSlice;
        this.rates = rates;
        this.asset = asset;
        this.posterUrl = posterUrl;
        this.desc = desc;
        this.isAd = isAd;
        this.audioOnly = audioOnly;
        this.defaultPosterUrl = defaultPosterUrl;
        this.ratingFlags = ratingFlags;
        this.adData = adData;
        this.sliceDur = sliceDur;
        this.error = error;
        this.aspectRatio = aspectRatio;
        this.externalId = externalId;
    }
}
