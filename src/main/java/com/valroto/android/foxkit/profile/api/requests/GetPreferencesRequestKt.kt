@file:JvmName("GetPreferencesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Generate a new instance of [GetPreferencesRequest] using the fluent interface from [GetPreferencesRequest.Builder]
 */
fun getPreferencesRequest(buildRequest: (GetPreferencesRequest.Builder) -> Unit): GetPreferencesRequest {
    // A missing baseUrl throws here, and the returned request already holds the normalized URL.
    val instance = GetPreferencesRequest.Builder()

    buildRequest(instance)

    return instance.create()
}

internal const val BASE_URL_REQUIRED: String = "email must be set for a proper request to be formed."
