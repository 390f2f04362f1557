/*
 * Describes a request to delete favorites, identified by one favoriteId or by a list of favorites,
 * for a required environment. The private constructor runs its checks in source order: first a
 * missing id with an empty list, then a null environment, then an id mixed with a list. So with
 * nothing set the caller sees FAVORITE_ID_REQUIRED. With an id and a list but no environment, the
 * caller sees ENVIRONMENT_REQUIRED rather than the mixing error.
 */
package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.enums.Enum
import com.valroto.android.foxkit.profile.api.responses.RaptorFavorites

class DeleteRaptorFavoritesRequest
private constructor(builder: Builder) {
    // This check runs first, so a missing id is reported even when the environment is also
    // missing. Both null and "" throw unless a list of favorites is set.
    val favoriteId = builder.favoriteId.let {
        if (it.isNullOrEmpty() && builder.favorites.isEmpty()) {
            throw IllegalArgumentException(FAVORITE_ID_REQUIRED)
        } else it.orEmpty()
    }
    val headers = builder.headers
    val environment = builder.environment
            ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)

    // Example: favorites = [f] plus favoriteId "7" passes the id check above and fails here.
    // Favorites = [f] alone yields favoriteId "".
    init {
        // A favoriteId cannot be combined with a list of favorites.
        val favoriteListEmpty = builder.favorites.isEmpty()
        if (!favoriteListEmpty && !builder.favoriteId.isNullOrEmpty()) {
            throw IllegalArgumentException(MALFORMED_REQUEST_EXCEPTION)
        }
    }

    val favorites = builder.favorites

    class Builder {
        internal var favoriteId: String? = null
        internal var headers = HashMap<String, String>()
        internal var environment: Enum.Environment? = null
        internal var favorites: List<RaptorFavorites> = mutableListOf()

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setFavorites(favorites: List<RaptorFavorites>): Builder {
            this.favorites = favorites
            return this
        }

        fun create(): DeleteRaptorFavoritesRequest {
            return DeleteRaptorFavoritesRequest(this)
        }
    }

    // Prints only the id, not the environment or the list.
    override fun toString(): String {
        return ("DeleteRaptorFavoritesRequest {"
                + ", id='" + favoriteId + '\''
                + '}')
    }
}
