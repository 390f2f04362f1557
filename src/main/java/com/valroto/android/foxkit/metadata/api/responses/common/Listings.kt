package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * A structure that contains the meta data for a list of sub records.
 *
 * @property populated Indicates whether or not the listing is populated.
 * @property itemsPerPage The number of items per page.
 * @property totalItems The total number of items for the listing.
 * @property member The member records.
 */
internal data class Listings(
    @JsonKey("@populated")
    val populated: Boolean? = null,

    @JsonKey("itemsPerPage")
    val itemsPerPage: Int? = null,

    @JsonKey("totalItems")
    val totalItems: Int? = null,

    @JsonKey("member")
    val member: Any? = null
) : ApiModel {
    /**
     * True only when all four fields are null. A populated value of false or a count of zero still
     * makes it non-empty, and member is compared with its own equals.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = Listings()
    }
}
