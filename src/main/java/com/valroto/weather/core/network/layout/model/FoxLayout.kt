package com.valroto.weather.core.network.layout.model

import json.JsonName

/**
 * Root of the layout response; its "data" object is required.
 */
data class FoxLayout(
    @JsonName(name = "data") val data: Data
)
