/*
 * Gson model of one chapter's start time, end time and type.
 */
package com.valroto.android.foxkit.metadata.api.responses.common

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Chapter(
    @SerializedName("endTime")
    val endTime: Double? = null,
    @SerializedName("startTime")
    val startTime: Double? = null,
    @SerializedName("type")
    val type: String? = null
) : ApiModel {
    override fun isEmpty(): Boolean {
        // Data-class equality with the all-null EMPTY, so a chapter holding only startTime 0.0 is
        // not empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = Chapter()
    }
}
