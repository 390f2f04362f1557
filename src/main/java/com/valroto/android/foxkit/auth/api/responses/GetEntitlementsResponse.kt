/*
 * Wraps a map of entitlement items by key; isEmpty holds whenever that map has no entries, since
 * map equality compares contents.
 */
package com.valroto.android.foxkit.auth.api.responses

import java.util.HashMap
import model.ApiModel

data class GetEntitlementsResponse(
    val entitlements: HashMap<String, EntitlementsItem> = hashMapOf()
) : ApiModel {
    companion object {
        val EMPTY = GetEntitlementsResponse()
    }

    override fun isEmpty() = this == EMPTY
}
