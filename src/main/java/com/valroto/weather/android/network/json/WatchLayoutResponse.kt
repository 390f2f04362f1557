/*
 * Wraps any serializable payload of type T found under the JSON "data" key.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class WatchLayoutResponse<T>(
    val data: T,
)
