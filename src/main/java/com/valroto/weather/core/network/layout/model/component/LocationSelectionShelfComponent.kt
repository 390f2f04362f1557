/*
 * Layout component wrapping a location selection shelf model, tagged LOCATION_SELECTION_SHELF,
 * with model and id read from the JSON "model" and "id" fields.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.weather.NetworkLocationSelectionShelf
import com.squareup.moshi.Json

data class LocationSelectionShelfComponent(
    @Json(name = "model") override val model: NetworkLocationSelectionShelf,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.LOCATION_SELECTION_SHELF,
    model = model,
    id = id,
) {
    /**
     * Copies the id into the model during construction only, so the two can differ if either is
     * reassigned later.
     */
    init {
        model.id = id
    }
}
