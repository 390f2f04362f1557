/*
 * Holds one hourly rain forecast entry that Moshi decodes from snake_case JSON keys.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Only datetime is non-null, so Moshi's Kotlin adapter rejects an entry that lacks it.
 */
data class RainHourlyWeatherData(
    @Json(name = "datetime") val datetime: Date,
    val temperature: Double?,
    val precipitation: RainPrecipitation?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "is_day") val isDay: Boolean?
)
