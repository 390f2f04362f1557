package com.valroto.android.video.player.api.dtos.network.request

import U9.b_2

/**
 * Serialized as the stream "type" field; the value is passed through as given.
 */
data class WatchStreamInfoDto(@b_2("type") val type: String)
