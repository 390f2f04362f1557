/*
 * Carries only header and query-parameter maps for a JWT upgrade call; upgradeJwtRequest builds it
 * by applying the caller's lambda to a fresh Builder and calling create, with no validation.
 */
package com.valroto.android.foxkit.auth.api.requests

class UpgradeJwtRequest private constructor(
    builder: Builder
) {
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {
        var headers: HashMap<String, String> = hashMapOf()
            private set

        var queryParameters: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Each call yields a new request holding this builder's current maps by reference, so
         * mutating them afterwards also changes every request already created.
         */
        fun create(): UpgradeJwtRequest {
            return UpgradeJwtRequest(this)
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
 * @param buildRequest lambda to build a [UpgradeJwtRequest].
 * @return The new [UpgradeJwtRequest] instance.
 */
fun upgradeJwtRequest(buildRequest: UpgradeJwtRequest.Builder.() -> Unit): UpgradeJwtRequest {
    return UpgradeJwtRequest.Builder()
        .apply(buildRequest)
        .create()
}
