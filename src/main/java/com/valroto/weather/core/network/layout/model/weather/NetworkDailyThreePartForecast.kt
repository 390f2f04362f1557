/*
 * Title-only Model whose id is a constructor parameter defaulting to -1, not a body property.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import com.valroto.weather.core.network.layout.model.Model

class NetworkDailyThreePartForecast(
    override var id: Long = -1L,

    @Json(name = "title")
    val title: String,
) : Model
