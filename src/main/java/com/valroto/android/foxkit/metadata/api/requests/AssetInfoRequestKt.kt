/*
 * Supplies the missing-field messages for AssetInfoRequest and a DSL entry point that runs the
 * given block on a fresh Builder and then calls create().
 */
@file:JvmName("AssetInfoRequestKt")

package com.valroto.android.foxkit.metadata.api.requests

internal const val MISSING_ASSET_ID =
    "assetId must be set for a proper request to be formed."
internal const val MISSING_STATION_ID =
    "stationId must be set for a proper request to be formed."

fun assetInfoRequest(buildRequest: AssetInfoRequest.Builder.() -> Unit): AssetInfoRequest =
    AssetInfoRequest.Builder().apply(buildRequest).create()
