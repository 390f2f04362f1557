/*
 * Decodes a visibility reading as a nullable unit string and numeric value.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class Visibility(
    val unit: String?,
    val value: Double?
)
