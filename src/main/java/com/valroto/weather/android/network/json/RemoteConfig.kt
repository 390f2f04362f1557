/*
 * Decodes remote JSON config holding the minimum supported version as a string.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfig(
    @SerialName("minimum_supported_version") val minimumSupportedVersion: String
)
