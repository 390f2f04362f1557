/*
 * Holds wind as an optional direction and speed with a required unit.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class Wind(
    val direction: String?,
    val speed: Int?,
    val unit: String
)
