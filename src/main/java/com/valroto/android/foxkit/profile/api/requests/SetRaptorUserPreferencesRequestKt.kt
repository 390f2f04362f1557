@file:JvmName("SetRaptorUserPreferencesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

// region Constants

private const val API_KEY_REQUIRED = "Raptor API key is required for a valid request"

// endregion


// region Public API

/**
 * This function allows the creation of a [SetRaptorUserPreferencesRequest] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [SetRaptorUserPreferencesRequest.Builder] and returns [Unit]
 * @return a final [SetRaptorUserPreferencesRequest] instance
 */
fun setRaptorUserPreferencesRequest(buildRequest: SetRaptorUserPreferencesRequest.Builder.() -> Unit): SetRaptorUserPreferencesRequest {
    // A fresh Builder per call.
    val builder = SetRaptorUserPreferencesRequest.Builder();
    buildRequest.invoke(builder)
    // The checks run here, after the block has been applied.
    return builder.create()
}

// endregion
