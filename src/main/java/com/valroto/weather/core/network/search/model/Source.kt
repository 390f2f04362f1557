/*
 * Moshi model carrying a single spark_id string from JSON.
 */
package com.valroto.weather.core.network.search.model

import com.squareup.moshi.Json

data class Source(
    @Json(name = "spark_id")
    val sparkId: String
)
