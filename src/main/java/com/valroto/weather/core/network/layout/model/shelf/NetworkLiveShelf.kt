/*
 * Shelf of live feeds with a title and a presentation style, read from JSON with Moshi; the
 * "liveFeeds" key fills content.
 */
package com.valroto.weather.core.network.layout.model.shelf

import com.valroto.weather.core.network.layout.model.LiveFeed
import com.valroto.weather.core.network.layout.model.Model
import com.squareup.moshi.Json

data class NetworkLiveShelf(@Json(name = "title") val title: String, @Json(name = "presentation") val presentation: String, @Json(name = "liveFeeds") val content: List<LiveFeed>) :
    Model {
    /**
     * Known presentation values; presentation is a plain String, so other values still parse.
     */
    companion object {
        const val classic: String = "classic"
        const val featured: String = "featured"
    }

    /**
     * Not a constructor field, so it starts at -1.
     */
    override var id: Long = -1
}
