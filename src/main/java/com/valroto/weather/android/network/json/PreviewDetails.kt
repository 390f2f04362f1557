/*
 * Holds one optional message string decoded from JSON by kotlinx.serialization.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class PreviewDetails(
    val message: String?
)
