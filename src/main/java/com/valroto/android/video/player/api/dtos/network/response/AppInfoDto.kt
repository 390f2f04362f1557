/*
 * Gson reads the JSON "platform" field here; a missing field stays null.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class AppInfoDto(
    @SerializedName("platform")
    val platform: String? = null
)
