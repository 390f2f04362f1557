@file:JvmName("GetBookmarkRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Generate a new instance of [GetBookmarkRequest] using the fluent interface from [GetBookmarkRequest.Builder]
 */
fun getBookmarkRequest(buildRequest: (GetBookmarkRequest.Builder) -> Unit): GetBookmarkRequest {
    // Validation runs after the lambda returns, so a missing profileId throws here rather than
    // inside the lambda.
    val instance = GetBookmarkRequest.Builder()

    buildRequest(instance)

    return instance.create()
}

