package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * The favorites list is nullable, so null and an empty list are distinct values.
 */
internal data class UpdateRaptorFavoritesDto(
    @field:JsonKey("favorites") val favorites: List<String>?
)
