package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

data class GetFavoritesResponse(
    var favorites: List<Favorite> = ArrayList()
) : ErrorLogger {
    /**
     * List equality compares contents, so any instance holding an empty favorites list equals
     * EMPTY.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = GetFavoritesResponse()
    }
}
