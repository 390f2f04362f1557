/*
 * Android TV base URL and API key, mapped from snake_case JSON keys; both are mutable.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class AndroidTV(
    @Json(name = "base_url") var baseUrl: String,
    @Json(name = "api_key") var apiKey: String
)
