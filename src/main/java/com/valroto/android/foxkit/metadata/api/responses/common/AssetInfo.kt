package com.valroto.android.foxkit.metadata.api.responses.common

import mi.c_2
import model.ApiModel

/**
 * Every field is nullable with a null default, so a response missing any key still builds; c_2
 * supplies the wire key for each property.
 */
data class AssetInfo(
        @c_2("error") val error: Int? = null,
        @c_2("tv_rating") val tvRating: Int? = null,
        @c_2("movie_rating") val movieRating: Int? = null,
        @c_2("owner") val owner: String? = null,
        @c_2("meta") val meta: Meta? = null,
        @c_2("thumbs") val thumbs: List<Thumb>? = null,
        @c_2("duration") val duration: Double? = null,
        @c_2("storage_partitions") val storagePartitions: List<StoragePartition>? = null,
        @c_2("thumb_prefix") val thumbPrefix: String? = null,
        @c_2("max_slice") val maxSlice: Int? = null,
        @c_2("rates") val rates: List<Int>? = null,
        @c_2("asset") val asset: String? = null,
        @c_2("poster_url") val posterUrl: String? = null,
        @c_2("desc") val desc: String? = null,
        @c_2("is_ad") val isAd: Int? = null,
        @c_2("audio_only") val audioOnly: Int? = null,
        @c_2("default_poster_url") val defaultPosterUrl: String? = null,
        @c_2("rating_flags") val ratingFlags: Int? = null,
        @c_2("ad_data") val adData: Any? = null,
        @c_2("slice_dur") val sliceDur: Double? = null,
        @c_2("aspect_ratio") val aspectRatio: Double? = null,
        @c_2("external_id") val externalId: String? = null,
        @c_2("msg") val message: String? = null
) : ApiModel {
    companion object {
        /**
         * Shared all-null instance that isEmpty compares against.
         */
        val EMPTY = AssetInfo()
    }
    /**
     * Data-class equality compares all fields, so this is true only when every field is null,
     * including adData and the lists; an empty list is not null and makes it false.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY
}
