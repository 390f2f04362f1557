/*
 * Describes one favorite read from JSON, with Gson mapping the id key to favoriteId.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class ConsolidatedFavoriteDetails(

    @SerializedName("favoriteType")
    val favoriteType: String? = null,

    @SerializedName("id")
    val favoriteId: String? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("domains")
    val domains: List<String>? = null

) : ApiModel {

    companion object {
        val EMPTY = ConsolidatedFavoriteDetails(favoriteType = null, favoriteId = null, order = null, domains = null)
    }

    override fun isEmpty(): Boolean {
        // True only when all four fields are null; an empty domains list differs from null, so it
        // makes this false.
        return this == EMPTY
    }
}
