/*
 * Describes one device as a kotlinx.serialization JSON object that nests lists of DeviceInfoEvent
 * and DeviceInfoLocation records.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    @SerialName("device_id")
    val deviceId: String,
    val events: List<DeviceInfoEvent>,
    val locations: List<DeviceInfoLocation>,
    @SerialName("token_id")
    val tokenId: String,
    val os: String,
    @SerialName("insight_status")
    val insightStatus: Int,
    @SerialName("personality")
    val personalityStatus: Int,
)
