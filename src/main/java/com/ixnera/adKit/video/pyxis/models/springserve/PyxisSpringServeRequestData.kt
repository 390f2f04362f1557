/*
 * Holds a request event's details, with the RequestPayLoad object under hb_request_payload;
 * pyxis_stream_id is the only key that may be absent, in which case it takes its declared default.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeRequestData(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "eventID") val eventId: String,
    @Json(name = "device_event_timestamp") val eventUtcIsoString: String,
    @Json(name = "hb_request_payload") val requestPayload: RequestPayLoad,
    @Json(name = "pyxis_stream_id") val streamId: String = "")
