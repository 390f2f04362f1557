/*
 * Holds a nullable VideoStartTimeLogger under JSON key videoStartTimes, defaulting to a new
 * instance.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogsConfig(
    @Json(name = "videoStartTimes")
    val vstLogger: VideoStartTimeLogger? = VideoStartTimeLogger(),
)
