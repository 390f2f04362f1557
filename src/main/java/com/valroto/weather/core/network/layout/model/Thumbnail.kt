/*
 * Wraps a nullable image url and is shared by Show and VideoItem.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class Thumbnail(
    @Json(name = "url")
    val url: String?
)
