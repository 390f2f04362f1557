package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A location the device wants alerts for: "home" (current location) or a saved "location".
 */
@Serializable
data class DeviceInfoLocation(
    val type: String,
    val description: String,
    val name: String,
    @SerialName("latlong")
    val latLong: String,
    val visible: Boolean,
)
