package com.valroto.android.foxkit.profile.api.model

import O4.Emptiable

import U9.JsonName

internal data class Data constructor(
    @field:JsonName("status") val status: Status? = null,
    @field:JsonName("results") val results: List<Results?>? = null,
    @field:JsonName("errors") val errors: String? = null,
    @field:JsonName("existing_total") val existingTotal: Int? = null
) : Emptiable {
    /**
     * Relies on data-class equality, so a Data with only null fields counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Shared all-null instance used as the reference value for isEmpty.
         */
        val EMPTY = Data()
    }
}
