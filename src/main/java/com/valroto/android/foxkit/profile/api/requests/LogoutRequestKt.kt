@file:JvmName("LogoutRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Runs the lambda on a fresh LogoutRequest.Builder and returns the result of create.
 */
fun logoutRequest(buildRequest: LogoutRequest.Builder.() -> Unit): LogoutRequest {
    val builder = LogoutRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
