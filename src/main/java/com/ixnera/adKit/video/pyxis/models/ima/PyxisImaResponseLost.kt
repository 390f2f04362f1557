/*
 * Describes a top-level JSON message with origin, scheme, version and build strings and a nested
 * PyxisImaResponseLostData object, all required.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisImaResponseLost(
    @Json(name = "origin") val origin: String,
    @Json(name = "scheme") val scheme: String,
    @Json(name = "data") val data: PyxisImaResponseLostData,
    @Json(name = "version") val version: String,
    @Json(name = "build") val build: String
)
