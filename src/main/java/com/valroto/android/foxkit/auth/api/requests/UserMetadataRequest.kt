/*
 * Wraps header and query-parameter maps for a user-metadata call; userMetadataRequest runs the
 * caller's lambda on a new Builder and returns what create produces, with both maps starting
 * empty.
 */
package com.valroto.android.foxkit.auth.api.requests

class UserMetadataRequest private constructor(
    builder: Builder
) {
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {
        var headers: HashMap<String, String> = hashMapOf()
            private set

        var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        fun create(): UserMetadataRequest {
            return UserMetadataRequest(this)
        }

        /**
         * This replaces the map reference instead of merging, so a second call discards entries
         * from the first, and the map is stored without copying.
         */
        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply {
            this.queryParameters = queryParameters
        }
    }
}

/**
 * @param buildRequest lambda to build a [UserMetadataRequest].
 * @return The new [UserMetadataRequest] instance.
 */
fun userMetadataRequest(buildRequest: UserMetadataRequest.Builder.() -> Unit): UserMetadataRequest {
    return UserMetadataRequest.Builder()
        .apply(buildRequest)
        .create()
}
