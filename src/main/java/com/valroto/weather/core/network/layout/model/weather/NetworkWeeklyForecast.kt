/*
 * Weekly forecast section: a title read from the JSON key title through default naming, and a
 * nullable day list read from dailyWeatherResults.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import com.valroto.weather.core.network.layout.model.Model

data class NetworkWeeklyForecast(
    val title: String,

    @Json(name = "dailyWeatherResults")
    val data: List<NetworkWeeklyWeatherData>?,
) : Model {
    override var id: Long = -1L

    companion object {
        /**
         * Builds a forecast holding seven day stubs.
         */
        fun stub(): NetworkWeeklyForecast {
            return NetworkWeeklyForecast(
                title = "Weekly Forecast",
                data = (0 until 7).map { NetworkWeeklyWeatherData.stub() }
            )
        }
    }
}
