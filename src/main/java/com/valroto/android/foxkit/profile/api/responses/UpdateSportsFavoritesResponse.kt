package com.valroto.android.foxkit.profile.api.responses

import U9.b_2
import common.EmptyCheckable

data class UpdateSportsFavoritesResponse(
    @b_2("favorites")
    val favorites: List<String>? = null
) : EmptyCheckable { companion object {
    val EMPTY = UpdateSportsFavoritesResponse()
}
    /**
     * An empty favorites list is not null, so it does not count as empty.
     */
    override fun isEmpty() = this == EMPTY
}
