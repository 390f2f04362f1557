/*
 * One favorite's type, id and order position, all optional and null by default.
 */
package com.valroto.android.foxkit.profile.api.model

data class ConsolidatedFavorites(
    val favoriteOrder: Int? = null,
    val favoriteType: String? = null,
    val favoriteId: String? = null,
)
