package com.valroto.weather.core.network.layout.model

import json.JsonName

/**
 * mediaId has no JsonName, so it maps by property name; all fields are mutable vars.
 */
data class LiveFeed(
    @JsonName(name = "station") var station: String,
    @JsonName(name = "showTitle") var title: String?,
    @JsonName(name = "imageURL") var thumbnail: Thumbnail?,
    @JsonName(name = "order") var order: Int?,
    var mediaId: String?
  )
