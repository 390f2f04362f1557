/*
 * Describes one entitlement with its suffixes, asset types and proxied flag, parsed from JSON.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class EntitlementsItem(
    @SerializedName("suffixes")
    val suffixes: List<String> = emptyList(),
    @SerializedName("assetTypes")
    val assetTypes: List<String> = emptyList(),
    @SerializedName("proxiedEntitlement")
    val proxiedEntitlement: Boolean? = null
) : ApiModel {
    companion object {
        val EMPTY = EntitlementsItem()
    }

    /**
     * True only when both lists are empty and proxiedEntitlement is null; a false flag makes the
     * item non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
