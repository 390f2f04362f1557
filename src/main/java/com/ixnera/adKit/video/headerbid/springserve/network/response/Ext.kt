package com.ixnera.adKit.video.headerbid.springserve.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Response extensions: the ad cache key and region. */
@JsonClass(generateAdapter = true)
data class Ext(
    @Json(name = "ad_cache_key") val adCachekey: String = "",
    @Json(name = "region") val region: String = ""
)
