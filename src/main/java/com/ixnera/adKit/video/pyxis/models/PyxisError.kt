/*
 * Holds an error report as four required strings and a nested PyxisErrorData, each read from and
 * written to the JSON key in its annotation.
 */
package com.ixnera.adKit.video.pyxis.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PyxisError(
  @Json(name = "origin") val origin: String,
  @Json(name = "scheme") val scheme: String,
  @Json(name = "data") val data: PyxisErrorData,
  @Json(name = "version") val version: String,
  @Json(name = "build") val build: String
)
