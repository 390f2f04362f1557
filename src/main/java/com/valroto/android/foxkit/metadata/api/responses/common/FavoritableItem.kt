package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import json.JsonKey

data class FavoritableItem(
    @JsonKey("id")
    val id: String? = null,
    @JsonKey("@type")
    val type: String? = null
) : ApiModel {

    /**
     * Both fields must be null for this to be true; an id without a type is not empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = FavoritableItem()
    }
}
