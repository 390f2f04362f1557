/*
 * Video shelf read from JSON, with "videoItems" filling content; background image and description
 * default to null when absent, and presentation options may be null.
 */
package com.valroto.weather.core.network.layout.model.shelf

import com.valroto.weather.core.network.layout.model.Model
import com.valroto.weather.core.network.layout.model.VideoItem
import com.squareup.moshi.Json

internal data class NetworkVodShelf(
    @Json(name = "title") val title: String,
    @Json(name = "videoItems") val content: List<VideoItem>,
    @Json(name = "backgroundImageURL") val backgroundImage: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "presentationOptions") val presentationOptions: PresentationOptions?
) : Model {
    /**
     * VodShelfComponent's init sets this to the component id.
     */
    override var id: Long = -1
}
