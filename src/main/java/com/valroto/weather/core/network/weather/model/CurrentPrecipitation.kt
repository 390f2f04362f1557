/*
 * Precipitation type, amount and unit, each of which may be null.
 */
package com.valroto.weather.core.network.weather.model

data class CurrentPrecipitation(
    val type: String?,
    val value: Double?,
    val unit: String?
)
