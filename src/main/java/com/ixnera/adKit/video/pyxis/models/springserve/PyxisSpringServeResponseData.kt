/*
 * Models the inner response object, in which every field may be null. Only pyxis_stream_id and
 * hb_response_code have defaults, an empty string and 0, used when their keys are absent.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeResponseData(
    @Json(name = "eventName") val eventName: String?,
    @Json(name = "eventID") val eventId: String?,
    @Json(name = "device_event_timestamp") val eventUtcIsoString: String?,
    @Json(name = "hb_response_payload") val responsePayload: ResponsePayLoad?,
    @Json(name = "pyxis_stream_id") val pyxisStreamId: String? = "",
    @Json(name = "hb_response_code") val responseCode: Int? = 0,
)
