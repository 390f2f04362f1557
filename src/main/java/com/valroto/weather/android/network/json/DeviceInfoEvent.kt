/*
 * Models one device event in JSON, with its start and end times nested in a
 * DeviceInfoEventTimestamp object.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoEvent(
    val category: String,
    val label: String,
    val latlong: String,
    @SerialName("push_status")
    val pushStatus: Int,
    val timestamp: DeviceInfoEventTimestamp,
)
