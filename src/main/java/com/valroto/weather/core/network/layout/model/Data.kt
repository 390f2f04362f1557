package com.valroto.weather.core.network.layout.model

import json.JsonName

import com.valroto.weather.core.network.layout.model.component.Component

/**
 * Same keys as ContentRegions, but main-content here also allows null elements.
 */
data class Data(
    @JsonName(name = "pre-content") val preContent: List<Component?>?,
    @JsonName(name = "main-content") val mainContent: List<Component?>?,
    @JsonName(name = "post-content") val postContent: List<Component?>?
)
