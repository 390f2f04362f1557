/*
 * Carries parsed advice and obligation lists, with isEmpty testing equality against a default
 * built from empty lists.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import com.valroto.android.foxkit.auth.api.responses.models.Advice
import com.valroto.android.foxkit.auth.api.responses.models.Obligation
import model.ApiModel

data class ConcurrencyMonitoringResponse(
    @SerializedName("associatedAdvice")
    val associatedAdvices: List<Advice>? = emptyList(),
    @SerializedName("obligations")
    val obligations: List<Obligation>? = emptyList()
) : ApiModel {
    companion object {
        val EMPTY = ConcurrencyMonitoringResponse()
    }

    /**
     * A null list differs from the empty default, so a response with null lists counts as not
     * empty.
     */
    override fun isEmpty() = this == EMPTY
}
