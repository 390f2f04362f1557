/*
 * Builds a DeleteRaptorFavoritesRequest by applying the block to a fresh Builder and calling
 * create(), which may throw.
 */
@file:JvmName("DeleteRaptorFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests



fun deleteRaptorFavoritesRequest(buildRequest: DeleteRaptorFavoritesRequest.Builder.() -> Unit) : DeleteRaptorFavoritesRequest {
    val builder = DeleteRaptorFavoritesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
