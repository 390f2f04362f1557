package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * Information about an image.
 *
 * @property id The id of the image.
 * @property imageUrl The URL of the image.
 * @property imageLastModifyDateEpoch The epoch time of the last modification of the image.
 */
internal data class Fdss(
    @JsonKey("id")
    val id: Int? = null,

    @JsonKey("imageUrl")
    val imageUrl: String? = null,

    @JsonKey("imageLastModifyDateEpoch")
    val imageLastModifyDateEpoch: Int? = null
) : ApiModel {
    /**
     * Data class equality compares every property, so this is true only when all three fields are
     * null.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
