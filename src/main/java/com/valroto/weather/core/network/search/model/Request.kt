/*
 * Echoed search request; params is a string here, not the Params type.
 */
package com.valroto.weather.core.network.search.model

import com.squareup.moshi.Json

data class Request(
    @Json(name = "params")
    val params: String
)
