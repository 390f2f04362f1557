package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

/**
 * Both keys parse into Favorite; isEmpty holds only when both are null.
 */
data class FavoriteDetails(
    @b_2("favorite") val favorite: Favorite? = null,
    @b_2("data") val data: Favorite? = null
) : ErrorLogger {
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = FavoriteDetails()
    }
}
