package com.valroto.android.foxkit.profile.api.responses

import logging.ErrorLogger
import serialization.JsonName

data class ConsolidatedFavoriteDetails(

    @JsonName("favoriteType")
    val favoriteType: String? = null,

    @JsonName("id")
    val favoriteId: String? = null,

    @JsonName("order")
    val order: Int? = null,

    @JsonName("domains")
    val domains: List<String>? = null

) : ErrorLogger {

    companion object {
        val EMPTY = ConsolidatedFavoriteDetails(favoriteType = null, favoriteId = null, order = null, domains = null)
    }

    /**
     * True only when all four fields are null; an empty domains list is not null, so it makes the
     * details non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
