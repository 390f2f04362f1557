package com.valroto.weather.core.network.layout.model

import json.JsonName

/**
 * The JSON "data" array maps to people and is required, not nullable.
 */
data class FixedArticle(
    @JsonName(name = "data") val people: List<NetworkPerson>,
)
