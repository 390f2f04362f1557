/*
 * Asset collection config; every field is non-null, so each JSON key must be present.
 */
package com.valroto.weather.core.network.config.model

import com.squareup.moshi.Json

data class AssetCollection(
    @Json(name = "gam_account_id")
    val gamAccountId: String,
    @Json(name = "gam_asset_id")
    val gamAssetId: String,
    @Json(name = "gam_iu_values")
    val gamIuValues: GamIuValues,
    @Json(name = "watch_id")
    val watchId: String,
)
