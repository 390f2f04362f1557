package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

/**
 * The weather backend's envelope: the payload sits under "data".
 */
@Serializable
data class FoxWeatherResponse<T>(
    val data: T,
)
