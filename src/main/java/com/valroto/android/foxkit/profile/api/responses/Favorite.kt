package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

data class Favorite(
    @b_2("id") val id: String? = null,
    @b_2("@type") val type: String? = null,
    @b_2("favoriteID") val favoriteId: String? = null,
    @b_2("favoriteType") val favoriteType: String? = null,
    @b_2("domains") val domains: List<String>? = null,
    @b_2("userID") val userId: String? = null,
    @b_2("dateCreated") val created: Long? = null,
    @b_2("dateModified") val modified: Long? = null,
    @b_2("isDeleted") val isDeleted: Boolean? = null,
    @b_2("_environment") val environment: String? = null,
    @b_2("_isCustom") val isCustom: Boolean? = null,
    @b_2("_override") val override: List<String>? = null
) : ErrorLogger {
    /**
     * Structural equality: a Favorite with every field null equals EMPTY, so a response that fills
     * nothing reads as empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = Favorite()
    }
}
