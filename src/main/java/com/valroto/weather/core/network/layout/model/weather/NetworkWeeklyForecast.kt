package com.valroto.weather.core.network.layout.model.weather

import Ja.k_2
import com.valroto.weather.core.network.layout.model.Model

data class NetworkWeeklyForecast(
    val title: String,

    @k_2(name = "dailyWeatherResults")
    val data: List<NetworkWeeklyWeatherData>?,
) : Model {
    override var id: Long = -1L

    companion object {
        /**
         * Seven stub days. Real data may be null or any length, so don't assume seven.
         */
        fun stub(): NetworkWeeklyForecast {
            return NetworkWeeklyForecast(
                title = "Weekly Forecast",
                data = (0 until 7).map { NetworkWeeklyWeatherData.stub() }
            )
        }
    }
}
