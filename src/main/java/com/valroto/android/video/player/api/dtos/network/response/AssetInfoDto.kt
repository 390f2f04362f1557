/*
 * Holds one asset's metadata as Gson parses it from a network response, with each property bound
 * to its JSON key through @SerializedName and nested image data carried by AssetImagesDto. Most
 * values, dates and numbers included, stay as raw strings. toStreamAssetInfo turns the parsed
 * record into the player's ParcelableStreamAssetInfo. It keeps only a few fields and decides live
 * versus on-demand from the contentType text.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo
import com.valroto.android.video.player.args.StreamAssetInfo

/**
 * Every property except isSlate is nullable with a null default, so code that builds this class
 * directly may omit any of them, but isSlate must always be supplied.
 */
data class AssetInfoDto(
    @SerializedName("altId")
    val altId: String? = null,

    @SerializedName("partner")
    val partner: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("callSign")
    val callSign: String? = null,

    @SerializedName("channel")
    val channel: String? = null,

    @SerializedName("contentRating")
    val contentRating: String? = null,

    @SerializedName("creditCuePoint")
    val creditCuePoint: String? = null,

    @SerializedName("contentType")
    val contentType: String? = null,

    @SerializedName("datePublished")
    val datePublished: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("durationInSeconds")
    val durationInSeconds: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("network")
    val network: String? = null,

    @SerializedName("originalAirDate")
    val originalAirDate: String? = null,

    @SerializedName("scrubbingEnabled")
    val scrubbingEnabled: Boolean? = null,

    @SerializedName("restartEnabled")
    val restartEnabled: Boolean? = null,

    @SerializedName("seriesName")
    val seriesName: String? = null,

    @SerializedName("seriesType")
    val seriesType: String? = null,

    @SerializedName("showCode")
    val showCode: String? = null,

    @SerializedName("tmsId")
    val tmsId: String? = null,

    @SerializedName("episodeNumber")
    val episodeNumber: String? = null,

    @SerializedName("genres")
    val genres: List<String>? = null,

    @SerializedName("seasonNumber")
    val seasonNumber: String? = null,

    @SerializedName("images")
    val images: AssetImagesDto? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("isSlate")
    val isSlate: Boolean
) {
    // Maps only id, asset type, description and duration; every other slot is passed as
    // null or 0, so callers must not rely on them being filled.
    fun toStreamAssetInfo(): ParcelableStreamAssetInfo {
        // Arguments are positional, so each value's meaning rests on the parameter order of
        // ParcelableStreamAssetInfo. contentType is lowercased before the check, so "Live" or
        // "LIVE" gives live, while null, "vod" or any other text gives vod. Duration 1800 becomes
        // 1800.0, and null stays null.
        return ParcelableStreamAssetInfo(
            null,
            null,
            this.id,
            if (this.contentType?.lowercase() == "live") StreamAssetInfo.AssetType.live else StreamAssetInfo.AssetType.vod,
            null,
            null,
            this.description,
            this.durationInSeconds?.toDouble(),
            null,
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0
        )
    }
}
