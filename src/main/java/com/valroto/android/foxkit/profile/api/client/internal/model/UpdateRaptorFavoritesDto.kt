/*
 * Request body with a nullable list of favorite strings under the key favorites.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


internal data class UpdateRaptorFavoritesDto(
    @field:SerializedName("favorites") val favorites: List<String>?
)
