/*
 * Player settings where every field is nullable and defaults to null, so any missing key leaves
 * that field unset.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class Player(
    @Json(name = "base_url")
    var baseUrl: String? = null,
    @Json(name = "api_key")
    var apiKey: String? = null,
    @Json(name = "vod")
    var vod: String? = null,
    @Json(name = "live")
    var live: String? = null
)
