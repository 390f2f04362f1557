/*
 * Holds one stream-info response as Gson reads it from JSON, with each field bound by
 * @SerializedName to the key of the same name.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null; callers must null-check each field before use.
 */
data class StreamInfoDto(
    @SerializedName("isMultiview") val isMultiview: Boolean? = null,
    @SerializedName("cdn") val cdn: String? = null,
    @SerializedName("exitEventStreamAssets") val exitEventStreamAssets: List<String>? = null,
    @SerializedName("maxRes") val maxRes: String? = null,
    @SerializedName("mediaSourceId") val mediaSourceId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("playbackUrl") val playbackUrl: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("retryAllowed") val retryAllowed: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("capabilities") val capabilities: List<String>? = null,
    @SerializedName("exitSlateDuration") val exitSlateDuration: String? = null
)
