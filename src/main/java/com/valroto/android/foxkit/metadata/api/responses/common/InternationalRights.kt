package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

/**
 * International rights.
 *
 * @property id The id of the international rights.
 * @property name The name of the international rights.
 */
data class InternationalRights(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null
) : ApiModel {
    /**
     * Empty means both id and name are null, checked by data class equality.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = InternationalRights()
    }
}
