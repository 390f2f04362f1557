package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import json.JsonKey

data class Context(
        @JsonKey("ip")
        val ip: String? = null,
        @JsonKey("location")
        val location: Location? = null,
        @JsonKey("timeZone")
        val timeZone: String? = null

) : ApiModel {

    /**
     * True only when ip, location and timeZone are all null; a non-null but empty location still
     * counts as content.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Context()
    }
}
