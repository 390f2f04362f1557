package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** User id of an extended identifier. */
@JsonClass(generateAdapter = true)
data class Uid(@Json(name = "id") val id: String? = null)
