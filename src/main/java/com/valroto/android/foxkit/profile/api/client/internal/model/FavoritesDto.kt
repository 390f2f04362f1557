/*
 * Gson-mapped favorite entry whose type and ID both default to null when absent.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class FavoritesDto(
    @SerializedName("favoriteType")
    val favoriteType: String? = null,
    @SerializedName("favoriteID")
    val favoriteId: String? = null,
)
