package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * Information about an image.
 *
 * @property id The id of the image.
 * @property imageUrl The URL of the image.
 * @property imageLastModifyDateEpoch The epoch time of the last modification of the image.
 */
data class Fdss(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("imageLastModifyDateEpoch")
    val imageLastModifyDateEpoch: Int? = null
) : ApiModel {
    /**
     * Data class equality compares every property, so this is true only when all three fields are
     * null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Fdss()
    }
}
