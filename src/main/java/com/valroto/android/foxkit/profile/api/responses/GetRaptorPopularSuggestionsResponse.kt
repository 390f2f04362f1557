/*
 * Carries the suggested teams and leagues that Gson reads from JSON; both lists default to null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class GetRaptorPopularSuggestionsResponse(
    @field:SerializedName("teams")
    val teams: List<RaptorFavorite>? = null,

    @field:SerializedName("leagues")
    val leagues: List<RaptorFavorite>? = null,
) : ApiModel {
    /**
     * An empty list does not equal null, so an empty array for either key makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetRaptorPopularSuggestionsResponse()
    }
}
