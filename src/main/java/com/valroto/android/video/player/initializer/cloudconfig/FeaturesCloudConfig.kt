package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The config's "features": the live DVR settings. */
@JsonClass(generateAdapter = true)
data class FeaturesCloudConfig(
    @Json(name = "liveDvr") val liveDvrConfig: LiveDvrConfig = LiveDvrConfig(),
)
