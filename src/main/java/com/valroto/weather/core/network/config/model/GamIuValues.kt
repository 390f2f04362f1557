/*
 * Per-TV-platform strings; roku has no @Json annotation, so Moshi reads it from the key of the
 * same name.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class GamIuValues(
    @Json(name = "androidtv")
    val androidTv: String,
    @Json(name = "firetv")
    val fireTv: String,
    val roku: String,
    @Json(name = "tvos")
    val tvOS: String
)
