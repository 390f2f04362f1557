package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "aggregate" answer: where, now, the next hours and days, alerts and precipitation.
 */
@Serializable
data class CurrentWeatherForecast(
    val location: Location,
    val current: CurrentConditions? = null,
    val hourly: List<Hourly>? = null,
    val daily: List<Daily>? = null,
    val alerts: List<WeatherAlert>? = null,
    val precipitation: PrecipitationEvents? = null,
    @SerialName("air_quality")
    val airQuality: AirQuality? = null,
)

/**
 * Conditions at the time of the request.
 */
@Serializable
data class CurrentConditions(
    @SerialName("icon_code")
    val iconCode: Int?,
    @SerialName("is_day")
    val isDay: Boolean?,
    val description: String?,
    val temperature: ForecastTemperature?,
)
