/*
 * Orchestrator section; its "paths" object is read as LayoutEndpoints and its "rainapi" object as
 * RainApi.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Orchestrator(
    @Json(name = "paths")
    val layoutEndpoints: LayoutEndpoints,
    @Json(name = "rainapi")
    val rain: RainApi
)
