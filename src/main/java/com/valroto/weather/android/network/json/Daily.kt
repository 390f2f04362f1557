/*
 * Describes one forecast day as kotlinx.serialization decodes it: snake_case keys map onto
 * properties, timestamps pass through OffsetDateTimeSerializer, and precipitation and wind decode
 * into their own types. The DayForecast interface then reads its four temperatures from the body
 * properties below. Each nullable field still needs its key present unless the Json instance is
 * configured otherwise, but it accepts a JSON null.
 */
package com.valroto.weather.android.network.json

import app.serialization.OffsetDateTimeSerializer
import app.weather.DayForecast
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Daily(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val datetime: OffsetDateTime,

    @SerialName("day_icon_code")
    val dayIconCode: Int?,

    @SerialName("temp_unit")
    val tempUnit: String?,

    @SerialName("calendar_max_temp")
    val calendarMaxTemp: Int?,

    @SerialName("day_temp")
    val dayTemp: Int?,

    @SerialName("night_icon_code")
    val nightIconCode: Int?,

    @SerialName("night_temp")
    val nightTemp: Int?,

    @SerialName("cloud_cover")
    val cloudCover: Int?,

    val precipitation: ForecastPrecipitation,
    val humidity: Int?,
    val narrative: String?,
    val phrase: String,

    @SerialName("sunrise_time_local")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val sunriseTimeLocal: OffsetDateTime?,

    @SerialName("sunset_time_local")
    @Serializable(with = OffsetDateTimeSerializer::class)
    val sunsetTimeLocal: OffsetDateTime?,

    @SerialName("uv_index")
    val uvIndex: Int?,

    val wind: Wind?,

    @SerialName("day_temperature_feels_like")
    val feelsLikeDayTemp: Int?,

    @SerialName("night_temperature_feels_like")
    val feelsLikeNightTemp: Int?,
) : DayForecast {
    // Optional in the payload; fall back to the matching constructor values
    override val actualTempDay: Int? = calendarMaxTemp
    override val feelsLikeTempDay: Int? = feelsLikeDayTemp
    /**
     * The night actual temperature comes from night_temp, whereas the day actual above uses
     * calendar_max_temp rather than day_temp; copy() re-derives all four.
     */
    override val actualTempNight: Int? = nightTemp
    override val feelsLikeTempNight: Int? = feelsLikeNightTemp
}
