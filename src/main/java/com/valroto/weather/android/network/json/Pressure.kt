package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

/**
 * value has no fixed unit; read it together with unit.
 */
@Serializable
/**
 * Represents the pressure of the air
 * @param unit the unit of pressure
 * @param value the value of pressure measurement
 */
data class Pressure(
    val unit: String?,
    val value: Double?,
)
