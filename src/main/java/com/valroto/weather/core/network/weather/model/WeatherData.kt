package com.valroto.weather.core.network.weather.model

import Ja.k_2

/**
 * Lists default to empty, so a payload missing hourly, daily or daily_three_part still parses;
 * only current is required.
 */
data class WeatherData(
    @k_2(name = "current")
    val current: RainCurrentWeatherData,
    @k_2(name = "hourly")
    val hourly: List<RainHourlyWeatherData> = emptyList(),
    @k_2(name = "daily")
    val weekly: List<RainWeeklyForecastDay> = emptyList(),
    @k_2(name = "daily_three_part")
    val dailyThreeParts: List<RainDailyThreePart> = emptyList()
)
