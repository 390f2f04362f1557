/*
 * Describes a request to delete consolidated favorites, either by one favoriteId and favoriteType
 * pair or by a list of favorites, and checks that choice when Builder.create() runs the private
 * constructor. Kotlin runs property initializers and init blocks in source order, so the mixing
 * check fires before either missing-field check. After validation, a null or empty type or id
 * becomes "", and the favorites list and header map are the same objects the builder held.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.ConsolidatedFavorites

class DeleteConsolidatedFavoritesRequest
private constructor(builder: Builder) {
    init {
        //FavoriteId/Type cannot be mixed with a list of favorites.
        val favoriteTypeEmpty = builder.favoriteType.isNullOrEmpty()
        val favoriteIdEmpty = builder.favoriteId.isNullOrEmpty()
        // Example: favorites = [f] with favoriteId "42" fails here. Favorites = [f] with neither
        // id nor type passes. A request with nothing set also passes, leaving an empty list and
        // two empty strings.
        if (favoriteTypeEmpty && favoriteIdEmpty) {
            //Neither favoriteId nor favoriteType is set, so a list of favorites is allowed.
        } else if (builder.favorites.isNotEmpty()) {
            throw IllegalArgumentException(MALFORMED_REQUEST_EXCEPTION)
        }
    }

    val favorites: List<ConsolidatedFavorites> = builder.favorites
    val favoriteOrder = builder.favoriteOrder

    // Reached only when the list and the pair were not mixed: an empty list, favoriteId "42" and
    // no type throws FAVORITE_TYPE_REQUIRED here.
    init {
        //FavoriteType must be set for a valid request.
        if (builder.favorites.isEmpty() && !builder.favoriteId.isNullOrEmpty() && builder.favoriteType.isNullOrEmpty()) {
            throw IllegalArgumentException(FAVORITE_TYPE_REQUIRED)
        }
    }

    val favoriteType = builder.favoriteType.let {
        if (it == null || it.isEmpty()) {
            ""
        } else it
    }

    // Mirror of the check above: favoriteType "movie" with no id and an empty list throws
    // FAVORITE_ID_REQUIRED here.
    init {
        //FavoriteId is required when setting the favoriteType.
        if (builder.favorites.isEmpty() && !builder.favoriteType.isNullOrEmpty() && builder.favoriteId.isNullOrEmpty()) {
            throw IllegalArgumentException(FAVORITE_ID_REQUIRED)
        }
    }

    val favoriteId = builder.favoriteId.let {
        if (it == null || it.isEmpty()) {
            ""
        } else it
    }
    val headers = builder.headers

    class Builder {
        /**
         * Defaults are an empty list and order 0; favoriteOrder is passed through without any
         * check.
         */
        internal var favorites: List<ConsolidatedFavorites> = mutableListOf()
        internal var favoriteOrder = 0
        internal var favoriteType: String? = null
        internal var favoriteId: String? = null
        internal var headers = HashMap<String, String>()

        /**
         * Stores the caller's list itself, so later changes to a mutable list passed here show in
         * the built request.
         */
        fun setFavorites(favorites: List<ConsolidatedFavorites>): Builder {
            this.favorites = favorites
            return this
        }

        fun setFavoriteOrder(favoriteOrder: Int): Builder {
            this.favoriteOrder = favoriteOrder
            return this
        }

        fun setFavoriteType(favoriteType: String): Builder {
            this.favoriteType = favoriteType
            return this
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): DeleteConsolidatedFavoritesRequest {
            return DeleteConsolidatedFavoritesRequest(this)
        }
    }

    override fun toString(): String {
        return ("DeleteConsolidatedFavoritesRequest {"
                + "favorites='" + favorites + '\''
                + ", favoriteOrder='" + favoriteOrder + '\''
                + ", favoriteType='" + favoriteType + '\''
                + ", favoriteId='" + favoriteId + '\''
                + '}')
    }
}
