/*
 * One day's high and low plus day and night details; hi is nullable, so an absent high is allowed,
 * while lo must be present.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json

data class NetworkWeeklyWeatherData(
    @Json(name = "hi")
    val hi: Int?,

    @Json(name = "lo")
    val lo: Int,

    @Json(name = "day")
    val day: NetworkWeeklyWeatherDay,

    @Json(name = "night")
    val night: NetworkWeeklyWeatherDay,
) {

    companion object {
        /**
         * Sets hi to zero even though the field could hold null.
         */
        fun stub(): NetworkWeeklyWeatherData {
            return NetworkWeeklyWeatherData(
                hi = 0,
                lo = 0,
                day = NetworkWeeklyWeatherDay.stub(),
                night = NetworkWeeklyWeatherDay.stub(),
            )
        }

    }
}
