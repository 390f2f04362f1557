/*
 * Maps the "androidtv" and "firetv" JSON strings onto two read-only non-null properties.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class PropertyCode(
    @Json(name = "androidtv") val androidTV: String,
    @Json(name = "firetv") val fireTV: String
)
