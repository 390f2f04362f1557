/*
 * Layout component wrapping a three-part daily forecast model; the type is always
 * DAILY_THREE_PART_FORECAST and is not read from the constructor arguments.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.weather.NetworkDailyThreePartForecast
import com.squareup.moshi.Json

public data class DailyThreePartForecastComponent(
    @Json(name = "model") override val model: NetworkDailyThreePartForecast,
    @Json(name = "id") override var id: Long,
) : Component(
    componentType = ComponentType.DAILY_THREE_PART_FORECAST,
    model = model,
    id = id,
) {
    /**
     * Keeps model and component ids equal at creation only, since this block runs once and the
     * model keeps its own id afterwards.
     */
    init {
        model.id = id
    }
}
