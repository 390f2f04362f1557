/*
 * Generic serializable wrapper whose single data field carries a payload of type T.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class FoxVideoResponse<T>(
    val data: T
)
