/*
 * Pairs two Favorite records, read from the JSON keys favorite and data.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class FavoriteDetails(
    @SerializedName("favorite") val favorite: Favorite? = null,
    @SerializedName("data") val data: Favorite? = null
) : ApiModel {
    /**
     * True only when both are null; holding Favorite.EMPTY instead of null counts as non-empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = FavoriteDetails()
    }
}
