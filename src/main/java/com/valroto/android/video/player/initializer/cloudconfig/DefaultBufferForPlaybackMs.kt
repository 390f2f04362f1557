/*
 * Moshi model with two optional sections, vdms and fast, each defaulting to an empty config.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultBufferForPlaybackMs(
    @Json(name = "vdms") val vdmsCloudConfig: VDMSCloudConfig = VDMSCloudConfig(),
    @Json(name = "fast") val fastCloudConfig: FASTCloudConfig = FASTCloudConfig()
)
