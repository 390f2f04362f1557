/*
 * Layout component holding a live shelf model under the LIVE_SHELF tag; the shelf receives the
 * component id when built.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.shelf.NetworkLiveShelf
import com.squareup.moshi.Json

public data class LiveShelfComponent(
    @Json(name = "model") override val model: NetworkLiveShelf,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.LIVE_SHELF,
    model = model,
    id = id
) {
    /**
     * Assigns the id to the model once; since id is a var, later writes to it are not mirrored
     * into the model.
     */
    init {
        model.id = id
    }
}
