package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request BidRequest Object:Imp */
@JsonClass(generateAdapter = true)
data class Imp(
    @Json(name = "id") val id: String? = null,
    @Json(name = "video") val video: Video? = null,
    @Json(name = "displaymanager") val displayManager: String? = null,
    @Json(name = "tagid") val tagId: String? = null,
    @Json(name = "secure") val secure: Int? = null,
    @Json(name = "exp") val exp: Int? = null
)
