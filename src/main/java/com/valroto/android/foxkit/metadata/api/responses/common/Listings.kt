package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * A structure that contains the meta data for a list of sub records.
 *
 * @property populated Indicates whether or not the listing is populated.
 * @property itemsPerPage The number of items per page.
 * @property totalItems The total number of items for the listing.
 * @property member The member records.
 */
data class Listings(
    @SerializedName("@populated")
    val populated: Boolean? = null,

    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,

    @SerializedName("totalItems")
    val totalItems: Int? = null,

    @SerializedName("member")
    val member: Any? = null
) : ApiModel {
    /**
     * True only when all four fields are null. A populated value of false or a count of zero still
     * makes it non-empty, and member is compared with its own equals.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Listings()
    }
}
