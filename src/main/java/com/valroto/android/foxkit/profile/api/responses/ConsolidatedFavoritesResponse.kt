/*
 * Wraps the favorites list read from a JSON response.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class ConsolidatedFavoritesResponse(

    @SerializedName("favorites")
    var consolidatedFavorites: List<ConsolidatedFavoriteDetails> = arrayListOf()

) : ApiModel {

    companion object {
        val EMPTY = ConsolidatedFavoritesResponse()
    }

    override fun isEmpty(): Boolean {
        // List equality compares only elements, so any empty list here matches EMPTY's empty
        // ArrayList.
        return this == EMPTY
    }
}
