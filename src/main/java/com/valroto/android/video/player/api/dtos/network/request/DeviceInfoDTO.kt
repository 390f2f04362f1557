package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Device section of the request, serialized by Gson under "model" and "capabilities".
 */
data class DeviceInfoDTO(@SerializedName("model") val model: String? = null, @SerializedName("capabilities") val capabilities: List<String>)
