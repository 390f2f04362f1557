/*
 * Wraps the favorites list of a sports-favorites update; an empty list is not equal to null, so
 * only a missing list makes isEmpty true.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class UpdateSportsFavoritesResponse(
    @SerializedName("favorites")
    val favorites: List<String>? = null
) : ApiModel { companion object {
    val EMPTY = UpdateSportsFavoritesResponse()
}
    override fun isEmpty() = this == EMPTY
}
