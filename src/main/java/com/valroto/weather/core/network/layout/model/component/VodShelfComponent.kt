/*
 * Wraps a NetworkVodShelf as a VOD_SHELF component, read from the "model" and "id" keys.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.shelf.NetworkVodShelf
import com.squareup.moshi.Json

internal data class VodShelfComponent(
    @Json(name = "model") override val model: NetworkVodShelf,
    @Json(name = "id") override var id: Long
) : Component(ComponentType.VOD_SHELF, model, id) {
    init {
        // Replaces the shelf's starting id of -1 with the component id.
        this.model.id = this.id
    }
}
