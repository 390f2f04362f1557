/*
 * Gson-parsed ad details for a stream: its content ad type and decisioning service, each an
 * optional string.
 */
package com.valroto.android.video.player.api.dtos.network.response

import com.google.gson.annotations.SerializedName

data class StreamAdInfoDto(
    @SerializedName("contentAdType")
    val contentAdType: String? = null,

    @SerializedName("decisioningService")
    val decisioningService: String? = null
)
