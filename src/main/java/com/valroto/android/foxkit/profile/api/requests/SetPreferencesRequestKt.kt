@file:JvmName("SetPreferencesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

// region Constants


// endregion


// region Public API

/**
 * This function allows the creation of a [SetPreferencesRequest] class and provides a DSL for doing so.
 *
 * @param buildRequest An expression that takes in an instance of the [SetPreferencesRequest.Builder] and returns [Unit]
 * @return a final [SetPreferencesRequest] instance
 */
fun setPreferencesRequest(buildRequest: SetPreferencesRequest.Builder.() -> Unit): SetPreferencesRequest {
    // A new Builder per call.
    val builder = SetPreferencesRequest.Builder();
    buildRequest.invoke(builder)
    // Throws IllegalArgumentException if the block never set a base URL.
    return builder.create()
}

// endregion
