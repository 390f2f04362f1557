/*
 * Gson model for an obligation with an optional namespace, action and argument list, counted as
 * empty only when all three are null.
 */
package com.valroto.android.foxkit.auth.api.responses.models

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Obligation(
    @SerializedName("namespace")
    val namespace: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("arguments")
    val arguments: List<String>? = null,
) : ApiModel {
    companion object {
        val EMPTY = Obligation()
    }

    /**
     * An empty arguments list is not null, so it makes this false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
