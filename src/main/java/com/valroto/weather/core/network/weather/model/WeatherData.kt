/*
 * Models the parsed weather payload: current conditions plus hourly, daily and three-part daily
 * lists, each defaulting to empty, with the JSON "daily" list stored in weekly.
 */
package com.valroto.weather.core.network.weather.model

import com.squareup.moshi.Json

data class WeatherData(
    @Json(name = "current")
    val current: RainCurrentWeatherData,
    @Json(name = "hourly")
    val hourly: List<RainHourlyWeatherData> = emptyList(),
    @Json(name = "daily")
    val weekly: List<RainWeeklyForecastDay> = emptyList(),
    @Json(name = "daily_three_part")
    val dailyThreeParts: List<RainDailyThreePart> = emptyList()
)
