package com.valroto.android.video.player.api.dtos.network.request

import U9.b_2

/**
 * Serialized as the asset "id" field of the watch request.
 */
data class WatchAssetInfoDto(@b_2("id") val id: String)
