package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Same shape as AndroidTV: mutable base_url and api_key strings.
 */
data class FireTv(
    @k_2(name = "base_url") var baseUrl: String,
    @k_2(name = "api_key") var apiKey: String
)
