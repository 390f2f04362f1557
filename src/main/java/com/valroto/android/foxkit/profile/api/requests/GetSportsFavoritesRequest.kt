/*
 * Holds the optional headers for a sports favorites call, which are set through a Builder or the
 * getSportsFavoritesRequest block that configures one and then calls create.
 */
package com.valroto.android.foxkit.profile.api.requests

import java.util.HashMap

/**
 * Configures the api call.
 *
 * @property headers any optional headers
 */
class GetSportsFavoritesRequest private constructor(builder: Builder) {

    // PUBLIC INTERFACE

    val headers: HashMap<String, String> = builder.headers

    // BUILDER

    class Builder {

        // PROPERTIES

        internal var headers: HashMap<String, String> = hashMapOf()
            /**
             * Each Builder starts with its own empty map, so a request built without setHeaders
             * has no headers rather than null.
             */
            private set

        // SETTERS

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        // FINALIZATION

        fun create(): GetSportsFavoritesRequest {
            return GetSportsFavoritesRequest(this)
        }
    }
}

/**
 * === GetSportsFavoritesRequest ===
 */
inline fun getSportsFavoritesRequest(crossinline buildRequest: GetSportsFavoritesRequest.Builder.() -> Unit): GetSportsFavoritesRequest {
    val builder = GetSportsFavoritesRequest.Builder()
    builder.buildRequest()
    return builder.create()
}
