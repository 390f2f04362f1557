/*
 * Wraps one required, non-null JSON string field named data.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class WatchContentModels(
    val data: String
)
