package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Asset section of the watch request, with its id serialized under "id".
 */
data class WatchAssetInfoDto(@SerializedName("id") val id: String)
