package com.valroto.weather.android.network.json

import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One day of the "longforecast" answer, used for plans.
 */
@Serializable
data class LongWeatherDayForecast(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val date: OffsetDateTime,
    @SerialName("max_temp")
    val maxTemp: Int?,
    @SerialName("icon_code")
    val iconCode: Int?,
    @SerialName("min_temp")
    val minTemp: Int?,
    val phrase: String?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val sunrise: OffsetDateTime?,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val sunset: OffsetDateTime?,
)
