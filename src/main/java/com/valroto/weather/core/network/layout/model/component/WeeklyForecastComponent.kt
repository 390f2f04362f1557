/*
 * Wraps a NetworkWeeklyForecast from the "model" and "id" keys as a WEEKLY_FORECAST component.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.weather.NetworkWeeklyForecast
import com.squareup.moshi.Json

internal data class WeeklyForecastComponent(
    @Json(name = "model") override val model: NetworkWeeklyForecast,
    @Json(name = "id") override var id: Long
) : Component(ComponentType.WEEKLY_FORECAST, model, id){
    init {
        // Copies the component id onto the forecast model, overwriting any value it held.
        this.model.id = this.id
    }
}
