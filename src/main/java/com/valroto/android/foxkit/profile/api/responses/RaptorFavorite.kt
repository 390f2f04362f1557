/*
 * Models one favorite entity parsed by Gson, with each field bound to its JSON key and left null
 * when that key is missing.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class RaptorFavorite(
    @field:SerializedName("entity_id") val entityId: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("display_name") val displayName: String? = null,
    @field:SerializedName("short_name") val shortName: String? = null,
    @field:SerializedName("subtitle") val subtitle: String? = null,
    @field:SerializedName("color") val color: String? = null,
    @field:SerializedName("images") val images: RaptorImage? = null
) : ApiModel {
    /**
     * True only when every property is null; images = RaptorImage() already makes this false,
     * since an empty image is still not null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorFavorite()
    }
}
