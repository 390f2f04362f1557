/*
 * Hourly forecast section that pairs a title with hour entries read from the JSON key
 * hourlyWeatherResults; that list is nullable, so readers must handle it being absent.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import com.valroto.weather.core.network.layout.model.Model

data class NetworkHourlyForecast(

    @Json(name = "title")
    val title: String,

    @Json(name = "hourlyWeatherResults")
    val data: List<NetworkHourlyWeatherData>?,
) : Model {
    override var id: Long = -1L

    companion object {
        /**
         * Fills the list with seven hour stubs, one for each value of 0 until 7.
         */
        fun stub(): NetworkHourlyForecast {
            return NetworkHourlyForecast(
                title = "Hourly Forecast",
                data = (0 until 7).map { NetworkHourlyWeatherData.stub() }
            )
        }
    }
}
