/*
 * Live stream settings; the "asset_collection" JSON array is parsed into a list of
 * AssetCollection.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class LiveStream(
    @Json(name = "asset_collection")
    val assetCollection: List<AssetCollection>
)
