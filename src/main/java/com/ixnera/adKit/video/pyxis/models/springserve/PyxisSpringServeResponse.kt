/*
 * Models the response envelope read by a Moshi adapter: four required strings plus the JSON data
 * object, stored as pyxisData.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisSpringServeResponse(
    @Json(name = "origin") val origin: String,
    @Json(name = "scheme") val scheme: String,
    @Json(name = "data") val pyxisData: PyxisSpringServeResponseData,
    @Json(name = "version") val version: String,
    @Json(name = "build") val build: String
)
