/*
 * Wraps an optional RegsExt serialized under the JSON key "ext".
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Regs(
    @Json(name = "ext") val regsExt: RegsExt? = null
)
