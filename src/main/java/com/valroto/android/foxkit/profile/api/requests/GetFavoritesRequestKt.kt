@file:JvmName("GetFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Generate a new instance of [GetFavoritesRequest] using the fluent interface from [GetFavoritesRequest.Builder]
 */
fun getFavoritesRequest(buildRequest: (GetFavoritesRequest.Builder) -> Unit): GetFavoritesRequest {
    // create() has no required values to check, so an empty lambda is enough.
    val instance = GetFavoritesRequest.Builder()

    buildRequest(instance)

    return instance.create()
}
