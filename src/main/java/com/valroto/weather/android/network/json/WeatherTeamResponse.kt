/*
 * Wraps a payload of any serializable type under a JSON data key.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class WeatherTeamResponse<out T>(val data: T)
