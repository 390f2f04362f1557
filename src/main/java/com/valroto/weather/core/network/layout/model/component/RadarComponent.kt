/*
 * Layout component wrapping a radar model, tagged RADAR, whose model and id come from the JSON
 * "model" and "id" fields.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.Radar
import com.squareup.moshi.Json

public data class RadarComponent(
    @Json(name = "model") override val model: Radar,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.RADAR,
    model = model,
    id = id
) {
    /**
     * Sets the radar model's id from the component once, when the instance is built.
     */
    init {
        model.id = id
    }
}
