/*
 * Holds current conditions read from the JSON keys temp, feels_like, icon_code and phrase; @Json
 * maps the snake_case keys onto camelCase properties.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json

data class NetworkCurrentWeatherData(
    @Json(name = "temp")
    val temp: Int,

    @Json(name = "feels_like")
    val feelsLike: Int,

    @Json(name = "icon_code")
    val iconCode: Int,

    @Json(name = "phrase")
    val phrase: String
) {
    companion object {
        /**
         * Placeholder instance with zero temperatures, an iconCode of -1 and a blank phrase.
         */
        fun stub(): NetworkCurrentWeatherData {
            return NetworkCurrentWeatherData(
                temp = 0,
                feelsLike = 0,
                iconCode = -1,
                phrase = ""
            )
        }
    }
}
