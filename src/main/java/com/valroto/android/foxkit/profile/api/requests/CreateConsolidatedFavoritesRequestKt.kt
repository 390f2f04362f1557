/*
 * Supplies a lambda entry point that fills a CreateConsolidatedFavoritesRequest.Builder and builds
 * it. It also holds the messages its init block throws when fields are combined wrongly.
 */
@file:JvmName("CreateConsolidatedFavoritesRequestKt")

package com.valroto.android.foxkit.profile.api.requests

fun createConsolidatedFavoritesRequest(buildRequest: (CreateConsolidatedFavoritesRequest.Builder) -> Unit): CreateConsolidatedFavoritesRequest {
    val builder = CreateConsolidatedFavoritesRequest.Builder()
    buildRequest(builder)
    // A list of favorites set together with favoriteId or favoriteType throws
    // IllegalArgumentException here, and so does an empty domains list.
    return builder.create()
}

internal const val FAVORITE_TYPE_REQUIRED = "favoriteType must be set for a proper request to be formed e.g.series, ect."

internal const val DOMAIN_REQUIRED = "domain must be set for a proper request to be formed e.g.Entertainment, Sports, Business, legacyV2, ect."

internal const val MALFORMED_REQUEST_EXCEPTION = "Malformed request. Do not try to form a request while setting favoriteId/favoriteType and also adding a list of favorites."

internal const val FAVORITE_ID_REQUIRED = "favoriteType must be set for a proper request to be formed."
