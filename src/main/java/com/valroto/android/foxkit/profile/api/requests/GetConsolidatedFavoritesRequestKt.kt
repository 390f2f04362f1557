@file:JvmName("GetConsolidatedFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

/**
 * Generate a new instance of [GetConsolidatedFavoritesRequest] using the fluent interface from [GetConsolidatedFavoritesRequest.Builder]
 */
fun getConsolidatedFavoritesRequest(buildRequest: (GetConsolidatedFavoritesRequest.Builder) -> Unit):
    GetConsolidatedFavoritesRequest {
    // The lambda may set any subset of values, since none of them is required.
    val instance = GetConsolidatedFavoritesRequest.Builder()

    buildRequest(instance)

    return instance.create()
}
