/*
 * Gson fills one film strip entry from JSON; every field, including width, height and aspect
 * ratio, is kept as a nullable string.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class AssetFilmStripsDto(
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("width")
    val width: String? = null,
    @SerializedName("height")
    val height: String? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: String? = null
)
