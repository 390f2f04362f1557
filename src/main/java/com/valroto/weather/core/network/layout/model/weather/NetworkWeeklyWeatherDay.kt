/*
 * Models one weekly forecast entry that Moshi reads from snake_case JSON keys, with every field
 * nullable.
 */
package com.valroto.weather.core.network.layout.model.weather

import com.squareup.moshi.Json
import java.util.Date

data class NetworkWeeklyWeatherDay(
    @Json(name = "day_part") val dayPart: String?,
    @Json(name = "temp") val temp: Int?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "date") val date: Date?
) {
    companion object {
        /**
         * Builds a placeholder with no day part, temp 0, icon code -1 and the current Date.
         */
        fun stub() = NetworkWeeklyWeatherDay(
            null,
            0,
            -1,
            Date()
        )
    }
}
