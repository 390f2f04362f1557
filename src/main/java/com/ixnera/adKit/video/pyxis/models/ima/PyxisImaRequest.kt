/*
 * Holds the outer request as JSON: four required strings keyed origin, scheme, version and build,
 * plus a nested PyxisImaRequestData under "data".
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisImaRequest(
    @Json(name = "origin")
    val origin: String,
    @Json(name = "scheme")
    val scheme: String,
    @Json(name = "data")
    val data: PyxisImaRequestData,
    @Json(name = "version")
    val version: String,
    @Json(name = "build")
    val build: String,
)
