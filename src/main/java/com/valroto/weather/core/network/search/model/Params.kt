/*
 * Moshi model of search request parameters, holding only the from value.
 */
package com.valroto.weather.core.network.search.model

import com.squareup.moshi.Json

data class Params(
    @Json(name = "from")
    val from: String
)
