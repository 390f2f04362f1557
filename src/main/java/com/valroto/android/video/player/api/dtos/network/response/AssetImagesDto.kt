/*
 * Gson fills a still image string and a nullable list of film strip entries.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class AssetImagesDto(
    @SerializedName("still")
    val still: String? = null,
    @SerializedName("filmstrips")
    val filmstrips: List<AssetFilmStripsDto>? = null
)
