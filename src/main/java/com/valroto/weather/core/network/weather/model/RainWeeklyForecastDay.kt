/*
 * Holds one day of a weekly rain forecast that Moshi decodes, with calendar-day extremes and day
 * and night temperatures.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Both datetime and precipitation are non-null, so decoding fails when either key is missing.
 */
data class RainWeeklyForecastDay(
    @Json(name = "datetime") val datetime: Date,
    @Json(name = "calendar_day_max_temperature") val maxDayTemp: Double?,
    @Json(name = "calendar_day_min_temperature") val minDayTemp: Double?,
    @Json(name = "day_temp") val dayTemp: Double?,
    @Json(name = "night_temp") val nightTemp: Double?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "precipitation") val precipitation: RainPrecipitation,
)
