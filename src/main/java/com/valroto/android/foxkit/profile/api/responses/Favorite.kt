/*
 * One favorite record parsed from JSON, where each @SerializedName gives the property's key, such
 * as @type, favoriteID or _environment; every property is nullable with a null default, so keys
 * absent from the JSON stay null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Favorite(
    @SerializedName("id") val id: String? = null,
    @SerializedName("@type") val type: String? = null,
    @SerializedName("favoriteID") val favoriteId: String? = null,
    @SerializedName("favoriteType") val favoriteType: String? = null,
    @SerializedName("domains") val domains: List<String>? = null,
    @SerializedName("userID") val userId: String? = null,
    @SerializedName("dateCreated") val created: Long? = null,
    @SerializedName("dateModified") val modified: Long? = null,
    @SerializedName("isDeleted") val isDeleted: Boolean? = null,
    @SerializedName("_environment") val environment: String? = null,
    @SerializedName("_isCustom") val isCustom: Boolean? = null,
    @SerializedName("_override") val override: List<String>? = null
) : ApiModel {
    /**
     * Equality covers all twelve properties, so this is true only when every one is null; an empty
     * domains list or isDeleted = false already makes it non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Favorite()
    }
}
