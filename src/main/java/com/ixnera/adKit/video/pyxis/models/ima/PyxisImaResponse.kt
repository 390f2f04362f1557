/*
 * Holds the outer response as JSON: origin, scheme, version and build strings plus a
 * PyxisImaResponseData under "data", the same shape as the request.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisImaResponse(
    @Json(name = "origin")
    val origin: String,
    @Json(name = "scheme")
    val scheme: String,
    @Json(name = "data")
    val data: PyxisImaResponseData,
    @Json(name = "version")
    val version: String,
    @Json(name = "build")
    val build: String,
)
