/*
 * Holds four integer buffer settings, each with a declared default that applies whenever
 * LoadControlsConfigSettingJsonAdapter finds that key absent in JSON.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadControlsConfigSetting(
    @Json(name = "minBufferMs")
    val minBufferMs: Int = 50_000,
    @Json(name = "maxBufferMs")
    val maxBufferMs: Int = 50_000,
    @Json(name = "bufferForPlaybackMs")
    val bufferForPlaybackMs: Int = 2500,
    @Json(name = "bufferForPlaybackAfterRebufferMs")
    val bufferForPlaybackAfterRebufferMs: Int = 5000,
)
