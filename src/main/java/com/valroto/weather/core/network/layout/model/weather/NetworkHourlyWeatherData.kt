package com.valroto.weather.core.network.layout.model.weather

import Ja.k_2
import java.util.Date

data class NetworkHourlyWeatherData(
    @k_2(name = "temp")
    val temp: Int,

    @k_2(name = "date")
    val date: Date,

    @k_2(name = "icon_code")
    val iconCode: Int,

    @k_2(name = "precipitation_chance")
    val precipitationChance: Double,
) {
    companion object {
        /**
         * Date() reads the clock on each call, so stubs made one after another can carry different
         * times and compare unequal.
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
