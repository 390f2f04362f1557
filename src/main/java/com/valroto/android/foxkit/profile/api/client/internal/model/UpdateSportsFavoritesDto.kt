package com.valroto.android.foxkit.profile.api.client.internal.model

import json.JsonKey

/**
 * The shape matches UpdateRaptorFavoritesDto, with a nullable "favorites" list of strings.
 */
internal data class UpdateSportsFavoritesDto(
    @field:JsonKey("favorites") val favorites: List<String>?
)
