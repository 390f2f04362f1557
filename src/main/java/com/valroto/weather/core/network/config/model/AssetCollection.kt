package com.valroto.weather.core.network.config.model

import Ja.k_2

/**
 * Every GAM identifier here is a non-null String; gamIuValues nests its own object.
 */
data class AssetCollection(
    @k_2(name = "gam_account_id")
    val gamAccountId: String,
    @k_2(name = "gam_asset_id")
    val gamAssetId: String,
    @k_2(name = "gam_iu_values")
    val gamIuValues: GamIuValues,
    @k_2(name = "watch_id")
    val watchId: String,
)
