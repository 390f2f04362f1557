/*
 * Defines the message thrown when no account info is given, and a DSL function that applies the
 * block to a fresh DeleteSessionRequest.Builder and calls create().
 */
@file:JvmName("DeleteSessionRequestKt")

package com.valroto.android.foxkit.profile.api.requests

internal const val SESSION_ACCOUNT_INFO_REQUIRED =
    "Malformed request. Do not try to form a request without providing user account info."

fun deviceRegistrationRequest(buildRequest: DeleteSessionRequest.Builder.() -> Unit): DeleteSessionRequest {
    val builder = DeleteSessionRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
