/*
 * Layout split into three component lists keyed by hyphenated JSON names.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

import com.valroto.weather.core.network.layout.model.component.Component

data class ContentRegions(
    @Json(name = "pre-content") val preContent: List<Component?>?,
    @Json(name = "main-content") val mainContent: List<Component>?,
    @Json(name = "post-content") val postContent: List<Component?>?
)
