/*
 * Holds one error event's details as JSON-keyed strings; message and pyxisStreamId carry defaults,
 * so incoming JSON may leave out those two keys.
 */
package com.ixnera.adKit.video.pyxis.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisErrorData(
  @Json(name = "eventName") val eventName: String,
  @Json(name = "eventID") val eventId: String,
  @Json(name = "device_event_timestamp") val eventUtcIsoString: String,
  @Json(name = "message") val message: String = "",
  @Json(name = "pyxis_stream_id") val pyxisStreamId: String = "0000"
)
