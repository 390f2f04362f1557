/*
 * Bookmark request body with the same fields as CreateBookmarkRequestDto, except that videoId is
 * serialized under the JSON key uID instead of id.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class CreateBookmarkRequestDtoV2(
    @SerializedName("uID")
    val videoId: String? = null,
    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("platform")
    val platform: String? = null
)
