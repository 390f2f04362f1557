/*
 * Fire TV base URL and API key, with the same JSON shape as AndroidTV.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class FireTv(
    @Json(name = "base_url") var baseUrl: String,
    @Json(name = "api_key") var apiKey: String
)
