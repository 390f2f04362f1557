/*
 * Wraps a mutable list of favorites. isEmpty is true only while that list equals an empty list.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

data class CreateFavoritesResponse(
    val favorites: MutableList<FavoriteDetails> = mutableListOf()
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CreateFavoritesResponse()
    }

}
