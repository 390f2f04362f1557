/*
 * Holds a Gson-mapped up-next listing with paging counts, member entries and a validFor value, all
 * nullable. An instance counts as empty only when it equals the all-null EMPTY instance.
 */
package com.valroto.android.foxkit.metadata.api.responses

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.metadata.api.responses.common.Member
import model.ApiModel

/**
 * Response listing the items that play next in the player
 */
data class PlayerUpNextResponse(
    @SerializedName("@id")
    val id: String? = null,

    @SerializedName("@context")
    val context: String? = null,

    @SerializedName("@type")
    val type: String? = null,

    @SerializedName("@populated")
    val populated: String? = null,

    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,

    @SerializedName("totalItems")
    val totalItems: Int? = null,

    @SerializedName("member")
    val members: List<Member>? = null,

    @SerializedName("validFor")
    val validFor: Long? = null
) : ApiModel {

    /**
     * Data-class equality compares every field, so a response carrying only validFor = 60 is not
     * empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = PlayerUpNextResponse()
    }

}
