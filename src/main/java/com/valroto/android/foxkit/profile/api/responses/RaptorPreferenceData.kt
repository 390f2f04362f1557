package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import serialization.JsonName

import com.valroto.android.foxkit.profile.api.model.Metadata
import com.valroto.android.foxkit.profile.api.model.Status

/**
 * Wraps preference results; errors, status and totals stay null when the server omits them.
 */
data class RaptorPreferenceData(
    @field:JsonName("status") val status: Status? = null,
    @field:JsonName("results") val results: List<RaptorPreferenceResult>? = null,
    @field:JsonName("errors") val errors: String? = null,
    @field:JsonName("existing_total") val existingTotal: Int? = null,
    @field:JsonName("metadata") val metadata: Metadata? = null
) : ErrorLogger {
    /**
     * An empty results list is not null, so data holding an empty list is not EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorPreferenceData()
    }
}
