/*
 * Wraps a list of NetworkPerson read from the JSON key data, renamed to people.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class FixedArticle(
    @Json(name = "data") val people: List<NetworkPerson>,
)
