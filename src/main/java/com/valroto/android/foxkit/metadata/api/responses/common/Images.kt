package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * URLs of an image in several resolutions.
 *
 * @property fullHd The URL of the full HD image.
 * @property hd The URL of the HD image.
 * @property sd The URL of the SD image.
 * @property raw The URL of the raw image.
 * @property altText The alternate text for the image.
 */
data class Images(
    @SerializedName("FHD")
    val fullHd: String? = null,

    @SerializedName("HD")
    val hd: String? = null,

    @SerializedName("SD")
    val sd: String? = null,

    @SerializedName("raw")
    val raw: String? = null,

    @SerializedName("altText")
    val altText: String? = null
) : ApiModel {
    /**
     * True only when all five fields are null; an empty string in any field already makes the
     * model non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    /**
     * Shared all-null instance that isEmpty compares against.
     */
    companion object {
        val EMPTY = Images()
    }
}
