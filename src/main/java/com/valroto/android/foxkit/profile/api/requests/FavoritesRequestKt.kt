@file:JvmName("FavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests


/**
 * Generate a new instance of [FavoritesRequest] using the fluent interface from [FavoritesRequest.Builder]
 */
fun favoritesRequest(buildRequest: (FavoritesRequest.Builder) -> Unit): FavoritesRequest {
    // The lambda only configures a fresh builder. Validation runs in create(), so a malformed
    // combination throws here.
    val instance = FavoritesRequest.Builder()

    buildRequest(instance)

    return instance.create()
}
