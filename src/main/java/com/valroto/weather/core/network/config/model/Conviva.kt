/*
 * Conviva settings: a required customer key and an optional gateway URL read from touchstone_url.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Conviva(
    @Json(name = "customer_key")
    val customerKey: String,
    @Json(name = "touchstone_url")
    val gatewayUrl: String?
)
