/*
 * Reads one string from the uppercase "WEATHER" key of its JSON object.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class TermsOfService(
    @Json(name = "WEATHER") val weatherTermsUrl: String
)
