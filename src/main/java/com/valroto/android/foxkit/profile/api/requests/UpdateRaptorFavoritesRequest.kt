/*
 * Builds a request that holds an environment, a list of favorite ids and headers. Callers either
 * chain Builder setters or use the updateRaptorFavoritesRequest block, which configures a fresh
 * Builder and then calls create(). The private constructor reads the builder's fields once, so the
 * environment must be set before create(), or construction throws IllegalArgumentException.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap
import com.valroto.android.foxkit.profile.api.enums.Enum.Environment

class UpdateRaptorFavoritesRequest private constructor(builder: Builder) {

    val headers: HashMap<String, String> = builder.headers
    val environment = builder.environment ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
    val favorites = builder.favorites ?: throw IllegalArgumentException(FAVORITE_REQUIRED)

    class Builder {
        internal var environment: Environment? = null
            private set
        internal var headers = HashMap<String, String>()
            private set
        // Starts as an empty list rather than null.
        internal var favorites: List<String>? = emptyList()
            private set

        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun setFavorites(favorites: List<String>) = apply { this.favorites = favorites }

        fun create() = UpdateRaptorFavoritesRequest(this)
    }
}

fun updateRaptorFavoritesRequest(
    buildRequest: UpdateRaptorFavoritesRequest.Builder.() -> Unit
): UpdateRaptorFavoritesRequest {
    val builder = UpdateRaptorFavoritesRequest.Builder()
    builder.buildRequest()
    return builder.create()
}

private const val FAVORITE_REQUIRED = "Raptor Favorites is required!"
