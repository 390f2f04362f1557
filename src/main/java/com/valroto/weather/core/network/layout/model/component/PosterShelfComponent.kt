/*
 * Layout component holding a poster shelf model under the POSTER_SHELF tag, with the model given
 * this component's id.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.shelf.NetworkPosterShelf
import com.squareup.moshi.Json

public data class PosterShelfComponent(
    @Json(name = "model") override val model: NetworkPosterShelf,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.POSTER_SHELF,
    model = model,
    id = id
) {
    /**
     * Syncs ids only at construction; reassigning id afterwards leaves the model with the old
     * value.
     */
    init {
        model.id = id
    }
}
