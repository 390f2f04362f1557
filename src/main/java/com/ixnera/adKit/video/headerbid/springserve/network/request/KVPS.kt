package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Key-values sent with the request. */
@JsonClass(generateAdapter = true)
data class KVPS(
    @Json(name = "gam_ad_unit") val gamAdUnit: String? = null,
    @Json(name = "xid") val xId: String? = null,
    @Json(name = "selmemex") val selmemexId: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "playbackmethod") val playbackMethod: List<Int>? = null,
    @Json(name = "page") val page: String? = null
)
