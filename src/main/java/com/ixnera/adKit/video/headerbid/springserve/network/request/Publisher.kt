package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so an empty JSON object is valid input.
 */
@JsonClass(generateAdapter = true)
data class Publisher(
    @Json(name = "id") val id: String? =  null
)
