/*
 * Holds a depth reading as an optional unit label and numeric value.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class Depth(
    val unit: String?,
    val value: Double?
)
