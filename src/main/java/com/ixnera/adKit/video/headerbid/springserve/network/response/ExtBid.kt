package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Bid extensions from SpringServe. */
@JsonClass(generateAdapter = true)
data class ExtBid(
    @Json(name = "ss_request_key") val requestKey: String = "",
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "iab_cat_parent") val iabCatParent: String? = null,
    @Json(name = "bidder") val bidder: String? = null
)
