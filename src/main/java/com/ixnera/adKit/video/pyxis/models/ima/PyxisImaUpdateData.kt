/*
 * Holds an update event's fields under the same JSON keys as the response-lost data, but without
 * response_lost.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * streamId has a default, so input without pyxis_stream_id still decodes and the property falls
 * back to that default.
 */
@JsonClass(generateAdapter = true)
data class PyxisImaUpdateData(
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
    val streamId: String = ""
)
