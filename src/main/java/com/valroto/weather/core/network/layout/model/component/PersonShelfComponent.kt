/*
 * Layout component holding a person shelf model, tagged PERSON_SHELF, whose model takes the
 * component's id at construction.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.shelf.NetworkPersonShelf
import com.squareup.moshi.Json

data class PersonShelfComponent(
    @Json(name = "model") override val model: NetworkPersonShelf,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.PERSON_SHELF,
    model = model,
    id = id,
) {
    /**
     * Runs once, so setting this component's id afterwards does not change the id already written
     * to the model.
     */
    init {
        model.id = id
    }
}
