package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * gatewayUrl is read from "touchstone_url" and may be null, unlike customerKey.
 */
data class Conviva(
    @k_2(name = "customer_key")
    val customerKey: String,
    @k_2(name = "touchstone_url")
    val gatewayUrl: String?
)
