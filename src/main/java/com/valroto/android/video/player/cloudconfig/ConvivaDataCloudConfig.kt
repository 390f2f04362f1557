/*
 * Conviva settings: an optional app name and platform, each null when not given.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConvivaDataCloudConfig(
    @Json(name = "appName") val appName: String? = null,
    @Json(name = "platform") val platform: String? = null,
)
