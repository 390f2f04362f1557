/*
 * Air quality JSON model. Every field is required and non-null, and the aqi_category key maps to
 * aqiCategory.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AirQuality(
    val scale: String,
    val aqi: Int,
    @SerialName("aqi_category")
    val aqiCategory: String,
    val source: String,
    val disclaimer: String,
)
