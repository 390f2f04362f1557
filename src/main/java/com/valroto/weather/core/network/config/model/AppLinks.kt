package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

/**
 * The roku property has no Json annotation, so it keys on its own name.
 */
data class AppLinks(
    @Json(name = "androidtv")
    val androidTV: String,
    @Json(name = "firetv")
    val fireTV: String,
    val roku: String,
    @Json(name = "tvos")
    val tvOS: String,
)
