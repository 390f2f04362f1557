package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * The id may be null; nothing here checks that it is set.
 */
data class DeleteRaptorFavoritesDto(
    @b_2("id")
    val favoriteId: String? = null
)
