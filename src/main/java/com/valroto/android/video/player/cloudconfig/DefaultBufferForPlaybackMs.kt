/*
 * Holds the vdms and fast buffer settings, each falling back to a default-constructed instance
 * when absent.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DefaultBufferForPlaybackMs(
    @Json(name = "vdms")
    val vdmsCloudConfig: VDMSCloudConfig = VDMSCloudConfig(),
    @Json(name = "fast")
    val fastCloudConfig: FASTCloudConfig = FASTCloudConfig()
)
