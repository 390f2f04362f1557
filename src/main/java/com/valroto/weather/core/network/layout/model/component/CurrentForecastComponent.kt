/*
 * Layout component wrapping a current-forecast model, with its type fixed to CURRENT_FORECAST and
 * only model and id taken from JSON.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.weather.NetworkCurrentForecast
import com.squareup.moshi.Json

public data class CurrentForecastComponent(
    @Json(name = "model") override val model: NetworkCurrentForecast,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.CURRENT_FORECAST,
    model = model,
    id = id,
) {
    /**
     * Copies the component id onto the model once at construction; reassigning id later does not
     * update the model.
     */
    init {
        model.id = id
    }
}
