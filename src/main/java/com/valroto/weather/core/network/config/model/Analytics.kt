package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Only "adobe" is required; conviva and mux default to null when absent.
 */
data class Analytics(
    @k_2(name = "adobe")
    val adobe: Adobe,
    @k_2(name = "conviva")
    val conviva: Conviva? = null,
    @k_2(name = "mux")
    val mux: Mux? = null,
)
