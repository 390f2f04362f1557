/*
 * Gson body holding the asset id, stream type and optional device details. The companion builder
 * wraps plain values into the nested DTOs.
 */
package com.valroto.android.video.player.api.dtos.network.request

import com.google.gson.annotations.SerializedName

/**
 * Request body for the watch API
 */
data class WatchApiRequestDto(
    @SerializedName("asset") val asset: WatchAssetInfoDto,
    @SerializedName("stream") val stream: WatchStreamInfoDto,
    @SerializedName("device") val device: DeviceInfoDTO? = null,
) {
    companion object {
        /**
         * The builder always creates a device object, even when deviceModel is null and
         * capabilities is empty. The body then carries a null model and an empty list instead of a
         * null device.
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
