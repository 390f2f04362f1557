package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Extended identifier: its source and user ids. */
@JsonClass(generateAdapter = true)
data class Eid(
    @Json(name = "source") val source: String? = null,
    @Json(name = "uids") val uids: List<Uid>? = null
)
