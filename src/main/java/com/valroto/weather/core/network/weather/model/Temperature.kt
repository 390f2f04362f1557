/*
 * Holds a temperature reading with its unit and feels-like value, all of them nullable.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json

data class Temperature(
    val value: Double?,
    @Json(name = "unit") val unit: String?,
    @Json(name = "feels_like") val feelsLike: Double?
)
