package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * URLs of an image in several resolutions.
 *
 * @property fullHd The URL of the full HD image.
 * @property hd The URL of the HD image.
 * @property sd The URL of the SD image.
 * @property raw The URL of the raw image.
 * @property altText The alternate text for the image.
 */
internal data class Images(
    @JsonKey("FHD")
    val fullHd: String? = null,

    @JsonKey("HD")
    val hd: String? = null,

    @JsonKey("SD")
    val sd: String? = null,

    @JsonKey("raw")
    val raw: String? = null,

    @JsonKey("altText")
    val altText: String? = null
) : ApiModel {
    /**
     * True only when all five fields are null; an empty string in any field already makes the
     * model non-empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    /**
     * Shared all-null instance that isEmpty compares against.
     */
    companion object {
        val EMPTY = Images()
    }
}
