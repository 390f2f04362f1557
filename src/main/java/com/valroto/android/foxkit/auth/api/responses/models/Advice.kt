package com.valroto.android.foxkit.auth.api.responses.models

import model.ApiModel
import serialization.JsonKey

data class Advice(

    @JsonKey("type")
    val type: String? = null,

    @JsonKey("message")
    val message: String? = null,

    @JsonKey("ruleName")
    val ruleName: String? = null,

    @JsonKey("policyName")
    val policyName: String? = null,

    @JsonKey("attribute")
    val attribute: String? = null,

    @JsonKey("threshold")
    val threshold: Int? = null,

    @JsonKey("conflicts")
    val conflicts: List<Any>? = null,

    @JsonKey("scope")
    val scope: Any? = null
) : ApiModel {
    companion object {
        val EMPTY = Advice()
    }

    /**
     * Data-class equality compares every field, so this is true only when all eight fields are
     * null, as in a response that supplied none of them.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
