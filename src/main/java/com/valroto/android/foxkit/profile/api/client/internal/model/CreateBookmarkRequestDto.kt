package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2
import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo

/**
 * Marked for removal since 2.5.0; the V2 variant sends the same fields but keys the video id as
 * "uID".
 */
@DeprecatedInfo(since = "2.5.0", forRemoval = true)
data class CreateBookmarkRequestDto(
    @b_2("id")
    val videoId: String? = null,
    @b_2("bookmark")
    val bookmarkTime: Float? = null,
    @b_2("format")
    val format: String? = null,
    @b_2("platform")
    val platform: String? = null
)
