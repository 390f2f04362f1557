package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request extensions: the number of ads and the key-values. */
@JsonClass(generateAdapter = true)
data class Ext(
    @Json(name = "number_of_ads") val numberOfAds: Int? = null,
    @Json(name = "kvps") val kvps: KVPS? = null
)
