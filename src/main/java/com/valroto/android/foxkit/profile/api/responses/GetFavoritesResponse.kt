/*
 * Wraps a list of Favorite objects, defaulting to a new empty ArrayList.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

data class GetFavoritesResponse(
    var favorites: List<Favorite> = ArrayList()
) : ApiModel {
    /**
     * Lists compare by contents, so any instance whose favorites list has no elements counts as
     * empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = GetFavoritesResponse()
    }
}
