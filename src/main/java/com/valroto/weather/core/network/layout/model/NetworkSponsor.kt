/*
 * Sponsor image URL read from the JSON key url; id starts at -1.
 */
package com.valroto.weather.core.network.layout.model

import com.squareup.moshi.Json

data class NetworkSponsor(
    @Json(name = "url")
    val thumbnailUrl: String?
): Model {

    override var id: Long = -1

}
