@file:JvmName("GetRaptorBookmarkRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Generate a new instance of [GetRaptorBookmarkRequest] using the fluent interface from [GetRaptorBookmarkRequest.Builder]
 */
fun getRaptorBookmarkRequest(buildRequest : (GetRaptorBookmarkRequest.Builder) -> Unit) : GetRaptorBookmarkRequest {
    // Validation runs after the lambda returns, so a missing environment throws here.
    val instance = GetRaptorBookmarkRequest.Builder()

    buildRequest(instance)

    return instance.create()
}

