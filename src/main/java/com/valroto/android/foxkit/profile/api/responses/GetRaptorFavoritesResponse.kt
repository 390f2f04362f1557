package com.valroto.android.foxkit.profile.api.responses

import core.ErrorLogger
import serialization.JsonName

data class GetRaptorFavoritesResponse(
    @field:JsonName("favorites")
    var favorites: List<RaptorFavorites> = listOf()
) : ErrorLogger {
    /**
     * True only for an empty favorites list; since favorites is a var, reassigning it changes this
     * result.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = GetRaptorFavoritesResponse()
    }
}
