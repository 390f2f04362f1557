package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import json.JsonKey

data class Chapter(
    @JsonKey("endTime")
    val endTime: Double? = null,
    @JsonKey("startTime")
    val startTime: Double? = null,
    @JsonKey("type")
    val type: String? = null
) : ApiModel {
    /**
     * Data class equality compares every field, so this is true only when all fields are null, as
     * in the default instance.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Chapter()
    }
}
