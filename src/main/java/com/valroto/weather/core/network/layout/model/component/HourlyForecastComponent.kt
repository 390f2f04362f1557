/*
 * Layout component for an hourly forecast model, tagged HOURLY_FORECAST, whose model and id come
 * from the JSON "model" and "id" fields.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.weather.NetworkHourlyForecast
import com.squareup.moshi.Json

public data class HourlyForecastComponent(
    @Json(name = "model") override val model: NetworkHourlyForecast,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.HOURLY_FORECAST,
    model = model,
    id = id,
) {
    /**
     * Pushes the id down into the model at construction; a later change to this component's id
     * leaves the model's id unchanged.
     */
    init {
        model.id = id
    }
}
