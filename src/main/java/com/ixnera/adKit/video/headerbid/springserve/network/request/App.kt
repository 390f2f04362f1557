package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request BidRequest Object:App */
@JsonClass(generateAdapter = true)
data class App(
    @Json(name = "name") val name: String? = null,
    @Json(name = "domain") val domain: String? = null,
    @Json(name = "cat") val cat: List<String>? = null,
    @Json(name = "bundle") val bundle: String? = null,
    @Json(name = "publisher") val publisher: Publisher? = null,
    @Json(name = "content") val content: Content? = null,
    @Json(name = "storeurl") val storeurl: String? = null
)
