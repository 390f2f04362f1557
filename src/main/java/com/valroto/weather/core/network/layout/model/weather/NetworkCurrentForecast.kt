/*
 * Wraps the current-conditions payload found under the JSON key data as a Model, and offers a stub
 * built from the inner data's stub.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import com.valroto.weather.core.network.layout.model.Model

data class NetworkCurrentForecast(
    @Json(name = "data")
    val data: NetworkCurrentWeatherData
) : Model {
    override var id: Long = -1L

    companion object {
        fun stub(): NetworkCurrentForecast {
            return NetworkCurrentForecast(
                data = NetworkCurrentWeatherData.stub()
            )
        }
    }
}
