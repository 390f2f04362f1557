/*
 * Holds one event record read from JSON, with name, ID, device timestamp and stream ID required,
 * and pyxis_stream_id defaulting to empty when the key is absent.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisImaResponseData(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "eventID") val eventId: String,
    @Json(name = "device_event_timestamp") val eventUtcIsoString: String,
    @Json(name = "stream_id") val streamId: String,
    @Json(name = "pyxis_stream_id") val pyxisStreamId: String = ""
)
