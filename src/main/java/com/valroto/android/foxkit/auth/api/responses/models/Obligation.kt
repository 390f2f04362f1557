package com.valroto.android.foxkit.auth.api.responses.models

import model.ApiModel
import serialization.JsonKey

data class Obligation(
    @JsonKey("namespace")
    val namespace: String? = null,
    @JsonKey("action")
    val action: String? = null,
    @JsonKey("arguments")
    val arguments: List<String>? = null,
) : ApiModel {
    companion object {
        val EMPTY = Obligation()
    }

    /**
     * True only when namespace, action and arguments are all null; an empty arguments list still
     * counts as non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }
}
