package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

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
data class Meta(
    @SerializedName("ad_list_meta")
    val adListMeta: String? = null,

    @SerializedName("blackout_id")
    val blackoutId: String? = null,

    @SerializedName("CityState")
    val cityState: String? = null,

    @SerializedName("Original_UPID")
    val originalUPI: String? = null,

    @SerializedName("plugin_version")
    val pluginVersion: String? = null,

    @SerializedName("Server")
    val server: String? = null,

    @SerializedName("slicerID")
    val slicedId: String? = null,

    @SerializedName("slicer_version")
    val slicerVersion: String? = null,

    @SerializedName("Timezone")
    val timeZone: String? = null
) : ApiModel {
    /**
     * Data class equality over all nine properties, so empty means every field is null. A new
     * constructor property joins this check automatically.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    /**
     * Holds the all-null Meta that isEmpty compares against; it must keep every constructor
     * default null.
     */
    companion object {
        val EMPTY = Meta()
    }
}
