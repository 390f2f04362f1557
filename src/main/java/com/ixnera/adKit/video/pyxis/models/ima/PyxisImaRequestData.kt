/*
 * Holds the event fields in a request's "data" object, each mapped to the JSON key in its @Json
 * annotation; all are required strings except streamId, which defaults to an empty string.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisImaRequestData(
    @Json(name = "eventName")
    val eventName: String,
    @Json(name = "eventID")
    val eventId: String,
    @Json(name = "device_event_timestamp")
    val eventUtcIsoString: String,
    @Json(name = "us_privacy")
    val usPrivacy: String,
    @Json(name = "vpa")
    val vpa: String,
    @Json(name = "iu")
    val iu: String,
    @Json(name = "vpmute")
    val vpmute: String,
    @Json(name = "description_url")
    val descriptionUrl: String,
    @Json(name = "cust_params")
    val custParam: String,
    @Json(name = "pyxis_stream_id")
    val streamId: String = "",
)
