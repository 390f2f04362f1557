package com.valroto.android.foxkit.profile.api.responses

import logging.ErrorLogger
import serialization.JsonName

data class ConsolidatedFavoritesResponse(

    @JsonName("favorites")
    var consolidatedFavorites: List<ConsolidatedFavoriteDetails> = arrayListOf()

) : ErrorLogger {

    companion object {
        val EMPTY = ConsolidatedFavoritesResponse()
    }

    /**
     * List equality compares contents, so any response with no favorites counts as empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
