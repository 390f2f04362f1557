package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Stream section of the watch request, with its type serialized under "type".
 */
data class WatchStreamInfoDto(@SerializedName("type") val type: String)
