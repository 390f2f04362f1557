/*
 * Top-level search response; the payload sits under the JSON data key.
 */
package com.valroto.weather.core.network.search.model

import com.squareup.moshi.Json

data class SearchResultsModel(
    @Json(name = "data")
    val searchResultData: SearchResultData
)
