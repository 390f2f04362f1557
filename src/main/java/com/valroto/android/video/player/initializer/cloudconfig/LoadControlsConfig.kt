/*
 * Holds load-control settings read from JSON: an enabled flag, a low-memory threshold in megabytes
 * defaulting to 1024, and six LoadControlsConfigSetting groups for live and VOD playback on
 * mobile, on TV and under low memory. The six groups use JSON keys that differ from their property
 * names, and each missing group becomes a fresh default instance.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadControlsConfig(
    @param:Json(name = "isEnabled") val isEnabled: Boolean = false,
    @param:Json(name = "lowMemoryThresholdMb") val lowMemoryThresholdMb: Long = 1024,
    @param:Json(name = "liveDefaultsMobile") val liveDefaultMobileSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @param:Json(name = "liveDefaultsTv") val liveDefaultTvSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @param:Json(name = "liveLowMemory") val liveLowMemorySettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @param:Json(name = "vodDefaultsMobile") val vodDefaultMobileSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @param:Json(name = "vodDefaultsTv") val vodDefaultTvSettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
    @param:Json(name = "vodLowMemory") val vodLowMemorySettings: LoadControlsConfigSetting = LoadControlsConfigSetting(),
)
