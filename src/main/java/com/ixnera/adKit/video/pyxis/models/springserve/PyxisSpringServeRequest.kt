/*
 * Models a request event as JSON with the same five required top-level keys as the error report;
 * its Kotlin property pyxisDataBody is read from and written to the key data.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeRequest(
    @Json(name = "origin") val origin: String,
    @Json(name = "scheme") val scheme: String,
    @Json(name = "data") val pyxisDataBody: PyxisSpringServeRequestData,
    @Json(name = "version") val version: String,
    @Json(name = "build") val build: String)
