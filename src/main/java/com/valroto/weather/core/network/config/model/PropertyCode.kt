package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Holds one property code string per platform, keyed "androidtv" and "firetv".
 */
data class PropertyCode(
    @k_2(name = "androidtv") val androidTV: String,
    @k_2(name = "firetv") val fireTV: String
)
