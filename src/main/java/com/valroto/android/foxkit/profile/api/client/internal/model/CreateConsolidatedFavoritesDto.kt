package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * Every field defaults to null, so an empty instance is valid and carries no favorites.
 */
data class CreateConsolidatedFavoritesDto(
    @b_2("favorites")
    val favorites: List<ConsolidatedFavoritesDto>? = null,
    @b_2("fullList")
    val isFullList: Boolean? = null,
    @b_2("domains")
    val domains: List<String>? = null,
    @b_2("orderUse")
    val orderUse: String? = null
)
