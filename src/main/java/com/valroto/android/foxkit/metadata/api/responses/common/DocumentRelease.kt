package com.valroto.android.foxkit.metadata.api.responses.common

import model.ApiModel
import json.JsonKey

data class DocumentRelease(
    @JsonKey("format")
    val format: String? = null,
    @JsonKey("url")
    val url: String? = null,
    @JsonKey("width")
    val width: Int? = null,
    @JsonKey("height")
    val height: Int? = null,
    @JsonKey("aspectRatio")
    val aspectRatio: Double? = null
) : ApiModel {
    /**
     * Every field defaults to null, so any single value present, even a width of zero, makes this
     * non-empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = DocumentRelease()
    }
}
