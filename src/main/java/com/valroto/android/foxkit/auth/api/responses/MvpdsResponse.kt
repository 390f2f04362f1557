package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/**
 * Keys prefixed with "@" map to id, context, type and populated; "member" maps to mvpdItems.
 */
data class MvpdsResponse(
    @field:c_2("@id") val id: String? = null,
    @field:c_2("@context") val context: String? = null,
    @field:c_2("@type") val type: String? = null,
    @field:c_2("@populated") val populated: Boolean? = null,
    @field:c_2("itemsPerPage") val itemsPerPage: Int? = null,
    @field:c_2("totalItems") val totalItems: Int? = null,
    @field:c_2("member") val mvpdItems: List<MvpdItem>? = null
) : ApiModel {
    /**
     * An empty but non-null member list makes this false, since equality compares lists rather
     * than treating them as absent.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdsResponse = MvpdsResponse()
    }
}
