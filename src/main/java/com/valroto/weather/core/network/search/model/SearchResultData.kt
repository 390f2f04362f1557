/*
 * Search results payload: the echoed request, an existing_total count and the returned video
 * items.
 */
package com.valroto.weather.core.network.search.model

import com.valroto.weather.core.network.layout.model.VideoItem
import com.squareup.moshi.Json

data class SearchResultData(
    @Json(name = "request")
    val request: Request,
    @Json(name = "existing_total")
    val existingTotal: Int,
    @Json(name = "results")
    val results: List<VideoItem>
)
