/*
 * Gson model for one advice entry in an auth response, with every field optional, that reports
 * itself empty by comparing against an all-default instance.
 */
package com.valroto.android.foxkit.auth.api.responses.models

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Advice(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("ruleName")
    val ruleName: String? = null,

    @SerializedName("policyName")
    val policyName: String? = null,

    @SerializedName("attribute")
    val attribute: String? = null,

    @SerializedName("threshold")
    val threshold: Int? = null,

    @SerializedName("conflicts")
    val conflicts: List<Any>? = null,

    @SerializedName("scope")
    val scope: Any? = null
) : ApiModel {
    companion object {
        val EMPTY = Advice()
    }

    /**
     * Data-class equality makes this true only when every field is null, so a threshold of 0 or an
     * empty conflicts list already counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
