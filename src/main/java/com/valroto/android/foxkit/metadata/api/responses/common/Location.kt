package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * Location information.
 *
 * @property dma The assigned DMA (designated market area).
 * @property latitude The assigned latitude.
 * @property longitude The assigned longitude.
 */
internal data class Location(
    @JsonKey("dma")
    val dma: String? = null,

    @JsonKey("latitude")
    val latitude: Double? = null,

    @JsonKey("longitude")
    val longitude: Double? = null
) : ApiModel {
    /**
     * Empty means dma, latitude and longitude are all null; coordinates of 0.0 still count as a
     * value.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = Location()
    }
}
