/*
 * Holds the analytics settings read from the cloud configuration; the "conviva" key defaults to
 * empty Conviva settings.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCloudConfig(
    @Json(name = "conviva")
    val convivaDataCloudConfig: ConvivaDataCloudConfig = ConvivaDataCloudConfig(),
)
