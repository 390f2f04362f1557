/*
 * Moshi-mapped settings: an on/off flag and a Long threshold, each defaulted when its JSON key is
 * missing.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoStartTimeLogger(
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
    @Json(name = "hstDurationThreshold") val hstDurationThreshold: Long = 10000L
)
