/*
 * Pairs a favorite's type with its id, both optional and null by default.
 */
package com.valroto.android.foxkit.profile.api.model

data class Favorites(
    val favoriteType: String? = null,
    val favoriteId: String? = null,
)
