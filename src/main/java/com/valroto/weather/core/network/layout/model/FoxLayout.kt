/*
 * Top-level layout response whose non-null data field carries the Data regions.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class FoxLayout(
    @Json(name = "data") val data: Data
)
