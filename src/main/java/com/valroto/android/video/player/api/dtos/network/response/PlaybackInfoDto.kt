/*
 * Gson-parsed playback response carrying only an optional session id, null when absent.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class PlaybackInfoDto(
    @SerializedName("sessionId")
    val sessionId: String? = null
)
