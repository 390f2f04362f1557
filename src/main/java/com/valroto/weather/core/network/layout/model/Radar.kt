/*
 * Radar video source read from the JSON key url; id starts at -1.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class Radar(
    @Json(name = "url")
    val videoSource: String,
): Model{
    override var id: Long = -1
}
