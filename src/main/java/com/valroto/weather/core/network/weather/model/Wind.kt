/*
 * Holds wind direction, speed and unit, each nullable so any may be absent.
 */
package com.valroto.weather.core.network.weather.model

data class Wind(
    val direction: String?,
    val speed: Int?,
    val unit: String?
)
