/*
 * Holds the header and query-parameter maps for an MVPD logout call; logoutMvpdRequest makes a
 * Builder, runs the caller's lambda on it, then calls create, and both maps start out empty.
 */
package com.valroto.android.foxkit.auth.api.requests

class LogoutMvpdRequest private constructor(
    builder: Builder
) {
    /**
     * This is the same map instance the builder held, not a copy, so later edits to the caller's
     * map show up here.
     */
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {
        var headers: HashMap<String, String> = hashMapOf()
            private set

        var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        fun create(): LogoutMvpdRequest {
            return LogoutMvpdRequest(this)
        }

        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>) = apply {
            this.queryParameters = queryParameters
        }
    }
}

/**
 * @param buildRequest lambda to build a [LogoutMvpdRequest].
 * @return The new [LogoutMvpdRequest] instance.
 */
fun logoutMvpdRequest(buildRequest: LogoutMvpdRequest.Builder.() -> Unit): LogoutMvpdRequest {
    return LogoutMvpdRequest.Builder()
        .apply(buildRequest)
        .create()
}
