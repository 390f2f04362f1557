/*
 * Holds one part of a daily rain forecast as Moshi reads it, mapping snake_case JSON keys to
 * properties and implementing Model.
 */
package com.valroto.weather.core.network.weather.model

import com.valroto.weather.core.network.layout.model.Model
import com.squareup.moshi.Json
import java.util.Date

/**
 * Every payload field is nullable, while id defaults to -1 when it is not supplied.
 */
data class RainDailyThreePart(
    override var id: Long = -1,
    @Json(name = "datetime") val date: Date?,
    @Json(name = "day_name") val dayName: String?,
    @Json(name = "daypart_name") val dayPartName: String?,
    @Json(name = "icon_code") val iconCode: Int?,
    @Json(name = "is_day") val isDay: Boolean?,
    @Json(name = "phrase") val phrase: String?,
    @Json(name = "precipitation") val precipitation: RainPrecipitation?,
    @Json(name = "temperature") val temperature: Int?
) : Model
