package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * The roku property has no k_2 annotation, so it keys on its own name.
 */
data class AppLinks(
    @k_2(name = "androidtv")
    val androidTV: String,
    @k_2(name = "firetv")
    val fireTV: String,
    val roku: String,
    @k_2(name = "tvos")
    val tvOS: String,
)
