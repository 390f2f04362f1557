package com.valroto.weather.core.network.layout.model.weather

import Ja.k_2
import com.valroto.weather.core.network.layout.model.Model

data class NetworkCurrentForecast(
    @k_2(name = "data")
    val data: NetworkCurrentWeatherData
) : Model {
    override var id: Long = -1L

    companion object {
        /**
         * Placeholder forecast built from the weather-data stub. id stays at -1.
         */
        fun stub(): NetworkCurrentForecast {
            return NetworkCurrentForecast(
                data = NetworkCurrentWeatherData.stub()
            )
        }
    }
}
