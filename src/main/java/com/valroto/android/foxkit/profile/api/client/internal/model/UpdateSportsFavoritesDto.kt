/*
 * Request body with a nullable list of sports favorite strings under the key favorites.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class UpdateSportsFavoritesDto(
    @field:SerializedName("favorites") val favorites: List<String>?
)
