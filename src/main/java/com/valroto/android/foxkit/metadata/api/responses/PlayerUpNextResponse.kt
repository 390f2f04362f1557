package com.valroto.android.foxkit.metadata.api.responses

import com.valroto.android.foxkit.metadata.api.responses.common.Member
import mi.c_2
import model.ApiModel

/**
 * Response listing the items that play next in the player
 */
data class PlayerUpNextResponse(
    @c_2("@id")
    val id: String? = null,

    @c_2("@context")
    val context: String? = null,

    @c_2("@type")
    val type: String? = null,

    @c_2("@populated")
    val populated: String? = null,

    @c_2("itemsPerPage")
    val itemsPerPage: Int? = null,

    @c_2("totalItems")
    val totalItems: Int? = null,

    @c_2("member")
    val members: List<Member>? = null,

    @c_2("validFor")
    val validFor: Long? = null
) : ApiModel {

    /**
     * Equality is structural, so this is true only when every field is null, including an
     * explicitly null members list.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * All-default instance compared against by isEmpty; every field defaults to null.
         */
        val EMPTY = PlayerUpNextResponse()
    }

}
