/*
 * Wraps the single location found in the response's top-level data object.
 */
package com.valroto.weather.core.network.locationsearch.model

import com.squareup.moshi.Json

data class SearchLocationResponse(
    @Json(name = "data")
    val networkSearchLocation: NetworkSearchLocation
)
