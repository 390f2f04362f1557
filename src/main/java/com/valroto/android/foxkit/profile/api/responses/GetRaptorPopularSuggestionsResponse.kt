package com.valroto.android.foxkit.profile.api.responses

import core.ErrorLogger
import serialization.JsonName

data class GetRaptorPopularSuggestionsResponse(
    @field:JsonName("teams")
    val teams: List<RaptorFavorite>? = null,

    @field:JsonName("leagues")
    val leagues: List<RaptorFavorite>? = null,
) : ErrorLogger {
    /**
     * Only both lists null counts as empty; an empty list differs from null, so that response is
     * not empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = GetRaptorPopularSuggestionsResponse()
    }
}
