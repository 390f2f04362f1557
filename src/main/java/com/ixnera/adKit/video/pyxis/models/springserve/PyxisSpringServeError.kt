/*
 * Models an error report as a JSON object with five required keys, with the event details held in
 * a nested data object under the key data.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeError(
    @Json(name = "origin") val origin: String,
    @Json(name = "scheme") val scheme: String,
    @Json(name = "data") val data: PyxisSpringServeErrorData,
    @Json(name = "version") val version: String,
    @Json(name = "build") val build: String)
