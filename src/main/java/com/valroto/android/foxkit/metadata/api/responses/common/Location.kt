package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * Location information.
 *
 * @property dma The assigned DMA (designated market area).
 * @property latitude The assigned latitude.
 * @property longitude The assigned longitude.
 */
data class Location(
    @SerializedName("dma")
    val dma: String? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("longitude")
    val longitude: Double? = null
) : ApiModel {
    /**
     * Empty means dma, latitude and longitude are all null; coordinates of 0.0 still count as a
     * value.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Location()
    }
}
