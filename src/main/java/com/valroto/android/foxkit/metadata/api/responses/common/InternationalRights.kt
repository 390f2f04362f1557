package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import serialization.JsonKey

/**
 * International rights.
 *
 * @property id The id of the international rights.
 * @property name The name of the international rights.
 */
internal data class InternationalRights(
    @JsonKey("id")
    val id: String? = null,

    @JsonKey("name")
    val name: String? = null
) : ApiModel {
    /**
     * Empty means both id and name are null, checked by data class equality.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = InternationalRights()
    }
}
