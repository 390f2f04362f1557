/*
 * Gson model of one favorite, where the JSON keys order and id map to favoriteOrder and
 * favoriteId, both defaulting to null.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName


data class ConsolidatedFavoritesDto(
  @field:SerializedName("order") val favoriteOrder: Int? = null,
  @field:SerializedName("id") val favoriteId: String? = null
)
