/*
 * Holds the messages that DeleteRaptorUserPreferencesRequest throws for a missing token or
 * preference key, and a DSL function that fills a fresh Builder through the block and calls
 * create().
 */
@file:JvmName("DeleteRaptorUserPreferencesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

internal const val ACCESS_TOKEN_REQUIRED =
    "Access token is required for a valid request"

internal const val PREFERENCES_REQUIRED =
    "A Preference key:value pair is required for a valid request"

fun deleteRaptorUserPreferencesRequest(buildRequest: DeleteRaptorUserPreferencesRequest.Builder.() -> Unit): DeleteRaptorUserPreferencesRequest {
    val builder = DeleteRaptorUserPreferencesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
