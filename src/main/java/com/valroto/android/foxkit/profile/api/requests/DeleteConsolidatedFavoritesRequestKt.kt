@file:JvmName("DeleteConsolidatedFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

internal const val MALFORMED_REQUEST_EXCEPTION =
"Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites."

internal const val FAVORITE_TYPE_REQUIRED =
"favoriteType must be set for a proper request to be formed e.g.series, ect."

internal const val FAVORITE_ID_REQUIRED =
"favoriteType must be set for a proper request to be formed."

/**
 * Applies the block to a new Builder and then calls create(), so any IllegalArgumentException from
 * validation is thrown from here.
 */
fun deleteConsolidatedFavoritesRequest(buildRequest: DeleteConsolidatedFavoritesRequest.Builder.() -> Unit) : DeleteConsolidatedFavoritesRequest {
    val builder = DeleteConsolidatedFavoritesRequest.Builder()
    buildRequest(builder)
    return builder.create()
}
