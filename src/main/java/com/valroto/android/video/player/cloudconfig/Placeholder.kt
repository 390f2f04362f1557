/*
 * Holds the analytics settings, which default to an empty instance, and optional ExoPlayer
 * settings.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Placeholder(
    @Json(name = "analytics")
    val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig(),
    @Json(name = "ExoPlayer")
    val exoPlayerCloudConfig: ExoPlayerCloudConfig?
)
