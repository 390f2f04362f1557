/*
 * Titled video embed whose VideoItem is read from the JSON key data; id starts at -1.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class NetworkVodEmbed(

    val title: String,

    @Json(name = "data")
    val video: VideoItem,

    ): Model {

    override var id: Long = -1

}
