package com.valroto.android.foxkit.auth.api.responses

import model.ApiModel
import json.JsonKey

data class EntitlementsItem(
    @JsonKey("suffixes")
    val suffixes: List<String> = emptyList(),
    @JsonKey("assetTypes")
    val assetTypes: List<String> = emptyList(),
    @JsonKey("proxiedEntitlement")
    val proxiedEntitlement: Boolean? = null
) : ApiModel {
    companion object {
        val EMPTY = EntitlementsItem()
    }

    /**
     * Equality covers all three fields, so any suffix, asset type or proxiedEntitlement value
     * makes this non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
