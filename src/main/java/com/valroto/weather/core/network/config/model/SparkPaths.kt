package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * The "search" key supplies the endpoint string used for search requests.
 */
data class SparkPaths(
    @k_2(name = "search") val searchEndpoint: String
)
