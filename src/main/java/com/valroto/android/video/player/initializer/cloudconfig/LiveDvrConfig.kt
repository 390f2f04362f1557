/*
 * Holds live DVR settings read from JSON: enabled defaults to false, the fast-forward and rewind
 * steps to 15000 ms, and the trailing-edge safe position to 5000 ms.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveDvrConfig(
    val enabled: Boolean = false,
    val fastForwardDurationMs: Long = 15000,
    val rewindDurationMs: Long = 15000,
    @param:Json(name = "liveWindowTrailingEdgeSafePositionMs") val liveWindowTrailingEdgeSafePositionMs: Long = 5000,
)
