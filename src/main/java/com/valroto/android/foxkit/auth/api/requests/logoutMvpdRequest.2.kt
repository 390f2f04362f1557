package com.valroto.android.foxkit.auth.api.requests

/**
 * @param buildRequest lambda to build a [LogoutMvpdRequest].
 * @return The new [LogoutMvpdRequest] instance.
 */
fun logoutMvpdRequest(buildRequest: LogoutMvpdRequest.Builder.() -> Unit): LogoutMvpdRequest {
    // The lambda runs against a fresh Builder before create, so unset maps stay empty.
    return LogoutMvpdRequest.Builder()
        .apply(buildRequest)
        .create()
}
