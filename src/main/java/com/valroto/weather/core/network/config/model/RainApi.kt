package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Config keys like "location_search" differ from property names, so annotations carry the mapping.
 */
data class RainApi(
    @k_2(name = "location_search") val locationSearchEndpoint: String,
    @k_2(name = "weather_info") val weatherEndpoint: String,
    @k_2(name = "ip_lookup") val ipLookupUrl: String,
    @k_2(name = "rain_token")val token:String
)
