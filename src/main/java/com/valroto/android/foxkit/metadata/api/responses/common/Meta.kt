package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * Metadata information about the source.
 *
 * @property adListMeta The ad list metadata.
 * @property blackoutId The blackout id.
 * @property cityState The city and state.
 * @property originalUPI The original UPID.
 * @property pluginVersion The plugin version.
 * @property server The server name.
 * @property slicedId The slicer id.
 * @property slicerVersion The slicer version.
 * @property timeZone The time zone.
 */
internal data class Meta(
    @JsonKey("ad_list_meta")
    val adListMeta: String? = null,

    @JsonKey("blackout_id")
    val blackoutId: String? = null,

    @JsonKey("CityState")
    val cityState: String? = null,

    @JsonKey("Original_UPID")
    val originalUPI: String? = null,

    @JsonKey("plugin_version")
    val pluginVersion: String? = null,

    @JsonKey("Server")
    val server: String? = null,

    @JsonKey("slicerID")
    val slicedId: String? = null,

    @JsonKey("slicer_version")
    val slicerVersion: String? = null,

    @JsonKey("Timezone")
    val timeZone: String? = null
) : ApiModel {
    /**
     * Data class equality over all nine properties, so empty means every field is null. A new
     * constructor property joins this check automatically.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    /**
     * Holds the all-null Meta that isEmpty compares against; it must keep every constructor
     * default null.
     */
    companion object {
        val EMPTY = Meta()
    }
}
