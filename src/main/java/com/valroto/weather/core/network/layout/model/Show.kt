/*
 * Show entry read from camel-case JSON keys, with a nullable poster and video. isNew and
 * dateToggle default to false when the JSON leaves them out.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class Show(

    @Json(name = "showName")
    val title: String,

    @Json(name = "posterImageURL")
    val thumbnail: Thumbnail?,

    @Json(name = "data")
    val videoItem: VideoItem?,

    @Json(name = "isNew")
    val isNew: Boolean = false,

    @Json(name = "dateToggle")
    val dateToggle: Boolean = false,

)
