/*
 * Analytics settings: adobe is required, while conviva and mux are nullable and default to null.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Analytics(
    @Json(name = "adobe")
    val adobe: Adobe,
    @Json(name = "conviva")
    val conviva: Conviva? = null,
    @Json(name = "mux")
    val mux: Mux? = null,
)
