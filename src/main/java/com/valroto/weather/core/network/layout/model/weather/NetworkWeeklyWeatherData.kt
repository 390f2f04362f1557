package com.valroto.weather.core.network.layout.model.weather

import Ja.k_2

data class NetworkWeeklyWeatherData(
    @k_2(name = "hi")
    val hi: Int?,

    @k_2(name = "lo")
    val lo: Int,

    @k_2(name = "day")
    val day: NetworkWeeklyWeatherDay,

    @k_2(name = "night")
    val night: NetworkWeeklyWeatherDay,
) {

    companion object {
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
