package com.valroto.weather.android.network.json

import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One hour of the forecast.
 */
@Serializable
data class Hourly(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val time: OffsetDateTime?,
    val temperature: ForecastTemperature?,
    @SerialName("icon_code")
    val iconCode: Int?,
    val phrase: String? = null,
    val precipitation: ForecastPrecipitation? = null,
    val pressure: Pressure? = null,
    @SerialName("dew_point")
    val dewPoint: Int? = null,
    val humidity: Int? = null,
    @SerialName("uv_index")
    val uvIndex: Int? = null,
    @SerialName("cloud_cover")
    val cloudCover: Int? = null,
    val wind: Wind? = null,
    val visibility: Visibility? = null,
)

/**
 * An actual temperature and how it feels.
 */
@Serializable
data class ForecastTemperature(
    val actual: Int?,
    @SerialName("feels_like")
    val feelsLike: Double?,
)
