package com.valroto.weather.core.network.layout.model

import json.JsonName

import com.valroto.weather.core.network.layout.model.component.Component

/**
 * Unlike pre and post content, main-content elements are non-null, though the list itself may be
 * absent.
 */
data class ContentRegions(
    @JsonName(name = "pre-content") val preContent: List<Component?>?,
    @JsonName(name = "main-content") val mainContent: List<Component>?,
    @JsonName(name = "post-content") val postContent: List<Component?>?
)
