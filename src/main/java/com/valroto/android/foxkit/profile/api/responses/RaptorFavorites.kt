/*
 * Carries interaction and score figures for one entity as parsed by Gson; absent keys and JSON
 * nulls both leave the field null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class RaptorFavorites(
    @field:SerializedName("created_at") val createdAt: String? = null,
    @field:SerializedName("entity") val entity: String? = null,
    @field:SerializedName("interactionCount") val interactionCount: Int? = null,
    @field:SerializedName("interactionPercentage") val interactionPercentage: Int? = null,
    @field:SerializedName("score") val score: Int? = null,
    @field:SerializedName("scorePercentage") val scorePercentage: Int? = null
) : ApiModel {
    /**
     * Data-class equality checks all six properties, so a zero count such as interactionCount = 0
     * already makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorFavorites()
    }
}
