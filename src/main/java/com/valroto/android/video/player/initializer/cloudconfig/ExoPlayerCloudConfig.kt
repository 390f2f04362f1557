/*
 * ExoPlayer tuning values read from cloud config JSON, where two properties use different JSON key
 * names.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Uses a generated adapter. Missing keys fall back to 0 or a default LoadControlsConfig.
 */
@JsonClass(generateAdapter = true)
data class ExoPlayerCloudConfig(
    @Json(name = "behindLiveMaxRetry") val behindLive: Int? = 0,
    @Json(name = "variantSwitchBufferMin") val variantSwitchBufferMin: Int? = 0,
    @Json(name = "customLoadControls") val loadControlConfig: LoadControlsConfig = LoadControlsConfig(),
)
