package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonName

/**
 * Both fields default to null, so an entry can be built with the order alone or the id alone.
 */
data class ConsolidatedFavoritesDto(
  @field:JsonName("order") val favoriteOrder: Int? = null,
  @field:JsonName("id") val favoriteId: String? = null
)
