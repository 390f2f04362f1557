/*
 * Gson-mapped response carrying status, results, errors and an existing total.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class Data constructor(
    @field:SerializedName("status") val status: Status? = null,
    @field:SerializedName("results") val results: List<Results?>? = null,
    @field:SerializedName("errors") val errors: String? = null,
    @field:SerializedName("existing_total") val existingTotal: Int? = null
) : ApiModel {
    /**
     * Data-class equality compares every field, so only an instance with all four fields null
     * equals EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Data()
    }
}
