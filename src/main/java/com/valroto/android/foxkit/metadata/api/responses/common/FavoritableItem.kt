/*
 * Gson model pairing an id with the JSON "@type" key; isEmpty is true only when both are null.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class FavoritableItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("@type")
    val type: String? = null
) : ApiModel {

    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FavoritableItem()
    }
}
