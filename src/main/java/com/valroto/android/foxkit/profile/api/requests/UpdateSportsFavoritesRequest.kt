package com.valroto.android.foxkit.profile.api.requests

/**
 * Update Sports Favorites Request
 *
 */
class UpdateSportsFavoritesRequest private constructor(builder: Builder) {

    /**
     * Unset headers become an empty map, so callers never see null here.
     */
    val headers: Map<String, String> = builder.headers ?: emptyMap()
    /**
     * An empty list is accepted; only a never-set favorites list is rejected.
     */
    val favorites = builder.favorites ?: throw IllegalArgumentException("Favorites is required!")

    /**
     * Builder
     *
     */
    class Builder {
        internal var headers: Map<String, String>? = null
        // Unlike the Raptor builder, this starts as null, so create() fails unless setFavorites
        // was called.
        internal var favorites: List<String>? = null

        /**
         * Set headers
         *
         * @param headers The headers to query with.
         * @return This builder.
         */
        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }

        /**
         * Set Favorites
         *
         * @param favorites The list of favorites.
         * @return This builder.
         */
        fun setFavorites(favorites: List<String>) = apply { this.favorites = favorites }

        /**
         * Create Request
         */
        fun create() = UpdateSportsFavoritesRequest(this)
    }
}
