package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

/**
 * mediaId has no Json annotation, so it maps by property name; all fields are mutable vars.
 */
data class LiveFeed(
    @Json(name = "station") var station: String,
    @Json(name = "showTitle") var title: String?,
    @Json(name = "imageURL") var thumbnail: Thumbnail?,
    @Json(name = "order") var order: Int?,
    var mediaId: String?
  )
