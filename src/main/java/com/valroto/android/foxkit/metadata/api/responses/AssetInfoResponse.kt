/*
 * Holds the asset info endpoint's answer as read by Gson, and reports itself empty when it equals
 * EMPTY, which happens only when both assetInfo and trackingData are null.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.google.gson.annotations.SerializedName
import com.valroto.android.foxkit.metadata.api.responses.common.AssetInfo
import com.valroto.android.foxkit.metadata.api.responses.common.TrackingData

import model.ApiModel

/**
 * Answer of the asset info endpoint: the asset's info and its tracking data.
 */
data class AssetInfoResponse(
    @field:SerializedName("assetInfo") val assetInfo: AssetInfo? = null,
    @field:SerializedName("trackingData") val trackingData: TrackingData? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AssetInfoResponse()
    }
}
