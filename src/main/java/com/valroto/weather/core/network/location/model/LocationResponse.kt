/*
 * Pairs the JSON as and geo objects of a location lookup.
 */
package com.valroto.weather.core.network.location.model

import com.squareup.moshi.Json

data class LocationResponse(
    @Json(name = "as") val association: Association,
    @Json(name = "geo") val location: NetworkLocation,
)
