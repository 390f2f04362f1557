/*
 * Moshi fills four read-only strings from the "location_search", "weather_info", "ip_lookup" and
 * "rain_token" JSON keys, under Kotlin names that differ from those keys.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class RainApi(
    @Json(name = "location_search") val locationSearchEndpoint: String,
    @Json(name = "weather_info") val weatherEndpoint: String,
    @Json(name = "ip_lookup") val ipLookupUrl: String,
    @Json(name = "rain_token")val token:String
)
