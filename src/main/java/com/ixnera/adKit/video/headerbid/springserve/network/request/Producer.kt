/*
 * Holds an optional domain, mapped to the JSON key "domain" by a generated Moshi adapter.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Producer(
    @Json(name = "domain") val domain: String? = null,
)
