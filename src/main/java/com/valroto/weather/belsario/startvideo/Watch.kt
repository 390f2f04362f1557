/*
 * Nested metadata: streamId overrides the id, and streamType liveRestart forces live.
 */
package com.valroto.weather.belsario.startvideo

import com.squareup.moshi.Json

data class Watch(
    @Json(name = "streamId")
    val streamId : String?,
    @Json(name = "streamType")
    val streamType : String?
)
