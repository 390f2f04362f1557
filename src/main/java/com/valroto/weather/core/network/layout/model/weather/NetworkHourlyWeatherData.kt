/*
 * Holds one hour's forecast read from the JSON keys temp, date, icon_code and
 * precipitation_chance; Moshi can fill date only through a Date adapter supplied to it.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import java.util.Date

data class NetworkHourlyWeatherData(
    @Json(name = "temp")
    val temp: Int,

    @Json(name = "date")
    val date: Date,

    @Json(name = "icon_code")
    val iconCode: Int,

    @Json(name = "precipitation_chance")
    val precipitationChance: Double,
) {
    companion object {
        /**
         * Date() stamps the current time, so each stub's date is taken at the moment that stub is
         * built.
         */
        fun stub(): NetworkHourlyWeatherData {
            return NetworkHourlyWeatherData(
                temp = 0,
                date = Date(),
                iconCode = -1,
                precipitationChance = 0.0,
            )
        }
    }
}
