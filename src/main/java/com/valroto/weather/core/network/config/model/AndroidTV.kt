package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Both fields are var, so they can be reassigned after parsing.
 */
data class AndroidTV(
    @k_2(name = "base_url") var baseUrl: String,
    @k_2(name = "api_key") var apiKey: String
)
