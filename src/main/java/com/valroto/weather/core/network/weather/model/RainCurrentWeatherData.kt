/*
 * Current-conditions snapshot read from JSON, where @Json renames the snake_case keys to the
 * property names. It nests air quality, temperature, visibility, wind and precipitation objects,
 * and every field is nullable except isDay.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json

import java.util.Date

data class RainCurrentWeatherData(
    @Json(name = "air_quality") val airQuality: AirQuality?,
    @Json(name = "calendar_day_max_temperature") val maxDayTemp: Double?,
    @Json(name = "calendar_day_min_temperature") val minDayTemp: Double?,
    @Json(name = "datetime") val date: Date?,
    @Json(name = "day_temp") val dayTemp: Double?,
    val humidity: Double?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "night_temp") val nightTemp: Double?,
    val phrase: String?,
    val temperature: Temperature?,
    @Json(name = "uv_index") val uvIndex: Double?,
    val visibility: Visibility?,
    val wind: Wind?,
    val precipitation: CurrentPrecipitation?,
    @Json(name = "is_day") val isDay: Boolean = true
)
