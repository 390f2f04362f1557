/*
 * Holds analytics settings from the "conviva" and "logging" objects; only logsConfig may be null,
 * which comes from an explicit JSON null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCloudConfig(
    @Json(name = "conviva") val convivaDataCloudConfig: ConvivaDataCloudConfig = ConvivaDataCloudConfig(),
    @Json(name = "logging") val logsConfig: LogsConfig? = LogsConfig(),
)
