/*
 * Carries the favorites list that Gson reads from JSON, and the list is empty by default.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class GetRaptorFavoritesResponse(
    @field:SerializedName("favorites")
    var favorites: List<RaptorFavorites> = listOf()
) : ApiModel {
    /**
     * Any empty list counts as empty, since list equality goes by content.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetRaptorFavoritesResponse()
    }
}
