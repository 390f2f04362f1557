/*
 * Carries an event's start and end times as plain JSON strings.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoEventTimestamp(
    val end: String,
    val start: String,
)
