/*
 * Holds a reply's message text and numeric statusCode, both nullable and null by default.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class DeleteFavoritesResponse(
    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("statusCode")
    val statusCode: Long? = null
) : ApiModel {
    /**
     * Returns true only when both message and statusCode are null, since equality compares each
     * constructor property.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteFavoritesResponse()
    }
}
