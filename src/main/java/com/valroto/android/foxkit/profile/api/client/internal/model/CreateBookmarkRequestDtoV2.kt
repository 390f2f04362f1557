package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * Differs from the deprecated request only in serializing videoId under "uID" instead of "id".
 */
data class CreateBookmarkRequestDtoV2(
    @b_2("uID")
    val videoId: String? = null,
    @b_2("bookmark")
    val bookmarkTime: Float? = null,
    @b_2("format")
    val format: String? = null,
    @b_2("platform")
    val platform: String? = null
)
