/*
 * Holds one read-only string read from the "search" JSON key.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class SparkPaths(
    @Json(name = "search") val searchEndpoint: String
)
