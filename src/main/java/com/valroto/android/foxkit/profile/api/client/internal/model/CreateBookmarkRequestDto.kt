/*
 * Bookmark request body for Gson in which every field is nullable and defaults to null, and
 * videoId is written under the JSON key id.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo

/**
 * Marked for removal; the V2 class has the same fields but a different video key.
 */
@DeprecatedInfo(since = "2.5.0", forRemoval = true)
data class CreateBookmarkRequestDto(
    @SerializedName("id")
    val videoId: String? = null,
    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("platform")
    val platform: String? = null
)
