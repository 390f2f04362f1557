/*
 * Shelf of shows under a title, read from the "title" and "shows" JSON keys; id starts at -1.
 */
package com.valroto.weather.core.network.layout.model.shelf

import com.valroto.weather.core.network.layout.model.Model
import com.valroto.weather.core.network.layout.model.Show
import com.squareup.moshi.Json

data class NetworkPosterShelf(
    @Json(name = "title") val title: String,
    @Json(name = "shows") val shows: List<Show>
) : Model {
    override var id: Long = -1L
}
