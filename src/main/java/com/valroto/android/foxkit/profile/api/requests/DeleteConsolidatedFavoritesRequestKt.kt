/*
 * Makes a Builder, applies the block to it and calls create(), so validation errors from the
 * constructor reach the caller.
 */
@file:JvmName("DeleteConsolidatedFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests




fun deleteConsolidatedFavoritesRequest(buildRequest: DeleteConsolidatedFavoritesRequest.Builder.() -> Unit) : DeleteConsolidatedFavoritesRequest {
    val builder = DeleteConsolidatedFavoritesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
