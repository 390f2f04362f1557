package com.valroto.weather.core.network.layout.model.weather

import Ja.k_2

data class NetworkCurrentWeatherData(
    @k_2(name = "temp")
    val temp: Int,

    @k_2(name = "feels_like")
    val feelsLike: Int,

    @k_2(name = "icon_code")
    val iconCode: Int,

    @k_2(name = "phrase")
    val phrase: String
) {
    companion object {
        /**
         * Zero for temp and feelsLike is also a real reading. Only iconCode -1 and an empty phrase
         * set the stub apart.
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
