@file:JvmName("DeleteRaptorFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

internal const val ENVIRONMENT_REQUIRED =
"Environment must be set for a proper request to be formed."


/**
 * Applies the block to a new Builder, then create() validates the id, environment and favorites.
 */
fun deleteRaptorFavoritesRequest(buildRequest: DeleteRaptorFavoritesRequest.Builder.() -> Unit) : DeleteRaptorFavoritesRequest {
    val builder = DeleteRaptorFavoritesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
