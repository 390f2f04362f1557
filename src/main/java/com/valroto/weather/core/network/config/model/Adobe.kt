package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * The field is mapped from the "androidtv" key, not from its own property name.
 */
data class Adobe(
    @k_2(name = "androidtv")
    val adobeAnalyticsKey: String
)
