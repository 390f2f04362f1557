/*
 * Holds the body of a preferences reply: a status, the key/value results, an error string, a total
 * and metadata, all nullable and filled by Gson.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


import com.valroto.android.foxkit.profile.api.model.Metadata
import com.valroto.android.foxkit.profile.api.model.Status

data class RaptorPreferenceData(
    @field:SerializedName("status") val status: Status? = null,
    @field:SerializedName("results") val results: List<RaptorPreferenceResult>? = null,
    @field:SerializedName("errors") val errors: String? = null,
    @field:SerializedName("existing_total") val existingTotal: Int? = null,
    @field:SerializedName("metadata") val metadata: Metadata? = null
) : ApiModel {
    /**
     * An empty list is not null, so results = emptyList() makes this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorPreferenceData()
    }
}
