/*
 * Air quality reading with optional fields; the JSON key aqi_category maps to aqiCategory.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json

data class AirQuality(
    val aqi: Double?,
    @Json(name = "aqi_category")
    val aqiCategory: String?,
    val disclaimer: String?,
    val scale: String?,
    val source: String?
)
