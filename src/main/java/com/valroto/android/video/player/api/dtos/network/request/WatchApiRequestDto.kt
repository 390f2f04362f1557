package com.valroto.android.video.player.api.dtos.network.request

import U9.b_2

/**
 * Request body for the watch API
 */
data class WatchApiRequestDto(
    @b_2("asset") val asset: WatchAssetInfoDto,
    @b_2("stream") val stream: WatchStreamInfoDto,
    @b_2("device") val device: DeviceInfoDTO? = null,
) {
    companion object {
        /**
         * A device entry is always included, even when the model is null and the capabilities list
         * is empty.
         */
        fun getRequestBody(
            assetId: String,
            streamType: String,
            deviceModel:String? = null,
            capabilities:List<String> = emptyList()
        ): WatchApiRequestDto {
            return WatchApiRequestDto(
                asset = WatchAssetInfoDto(assetId),
                stream = WatchStreamInfoDto(type = streamType),
                device = DeviceInfoDTO(deviceModel,capabilities)
            )
        }
    }
}
