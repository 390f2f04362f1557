/*
 * Top-level cloud configuration body: a default section plus a mutable map of per-key Placeholder
 * overrides.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudConfigBody(
    @Json(name = "default")
    val defaultBody: DefaultBody = DefaultBody(),
    val clientOverrides: MutableMap<String, Placeholder> = mutableMapOf(),
)
