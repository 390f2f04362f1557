/*
 * Layout endpoint paths from the configuration; only the "home" entry is mapped.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class LayoutEndpoints(
    @Json(name = "home")
    val home: String
)
