/*
 * Gson model of a release entry with format, URL, width, height and aspect ratio, all nullable.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class DocumentRelease(
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: Double? = null
) : ApiModel {
    override fun isEmpty(): Boolean {
        // A width or height of 0 is still non-null, so such a release is not empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = DocumentRelease()
    }
}
