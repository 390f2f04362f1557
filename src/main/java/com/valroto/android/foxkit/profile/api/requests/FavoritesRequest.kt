/*
 * Builds an immutable favorites request from a mutable Builder: callers chain setters on Builder,
 * then create() hands the builder to the private constructor, which validates it and copies its
 * values. A non-empty favorites list cannot be combined with a non-empty type or id, and a null
 * type or id becomes an empty string.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.Favorites

/**
 * The final Immutable object that will be used to build a favorites request.
 */
class FavoritesRequest private constructor(builder: Builder) {
    val favorites: List<Favorites>
    val favoriteType: String
    val favoriteId: String
    val headers: HashMap<String, String>

    init {
        val typeSet = builder.favoriteType.isNullOrEmpty()
        val idSet = builder.favoriteId.isNullOrEmpty()
        // Throws only when favorites is non-empty and type or id is non-empty; e.g. type "movie"
        // with no id and one favorite throws, while all three empty passes.
        if ((typeSet && idSet).not()) {
            if (builder.favorites.isNotEmpty()) {
                throw IllegalArgumentException(MALFORMED_REQUEST_EXCEPTION)
            }
        }

        favorites = builder.favorites
        favoriteType = builder.favoriteType ?: ""
        favoriteId = builder.favoriteId ?: ""
        // The builder's map is assigned as is, so later changes to it show up in this request.
        headers = builder.headers
    }

    /**
     * The mutable class that will become [FavoritesRequest] if successfully created.
     */
    class Builder() {
        internal var favorites: List<Favorites> = ArrayList()
            private set
        internal var favoriteType: String? = null
            private set
        internal var favoriteId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setFavorites(favorites: List<Favorites>) = apply { this.favorites = favorites }

        fun setFavoriteType(favoriteType: String) = apply { this.favoriteType = favoriteType }

        fun setFavoriteId(favoriteId: String) = apply { this.favoriteId = favoriteId }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create(): FavoritesRequest = FavoritesRequest(this)
    }

    /**
     * Leaves out the favorites list and headers.
     */
    override fun toString(): String = "FavoritesRequest {favoriteType='$favoriteType', favoriteId='$favoriteId'}"
}
