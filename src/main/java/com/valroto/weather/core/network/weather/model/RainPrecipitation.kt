/*
 * Groups precipitation chance, type and depth, all nullable, for reuse by the rain forecast
 * models.
 */
package com.valroto.weather.core.network.weather.model

data class RainPrecipitation(
    val chance: Double?,
    val type: String?,
    val depth: Depth?,
)
