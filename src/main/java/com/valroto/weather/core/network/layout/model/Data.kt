/*
 * Same three regions as ContentRegions, but every list may be null and may contain null
 * components.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

import com.valroto.weather.core.network.layout.model.component.Component

data class Data(
    @Json(name = "pre-content") val preContent: List<Component?>?,
    @Json(name = "main-content") val mainContent: List<Component?>?,
    @Json(name = "post-content") val postContent: List<Component?>?
)
