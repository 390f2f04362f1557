/*
 * Holds the event details of an error report; the three event fields must be present in JSON,
 * while error, pyxis_stream_id and hb_response_code take their declared defaults when absent.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeErrorData(
    @Json(name = "eventName") val eventName: String,
    @Json(name = "eventID") val eventId: String,
    @Json(name = "device_event_timestamp") val eventUtcIsoString: String,
    @Json(name = "error") val error: String = "",
    @Json(name = "pyxis_stream_id") val streamId: String = "0000",
    @Json(name = "hb_response_code") val responseCode: Int = 0)
