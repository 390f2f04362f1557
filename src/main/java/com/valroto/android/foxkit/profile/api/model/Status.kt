/*
 * Wraps a response's success flag and numeric code. Either may be null.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class Status(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("code") val code: Int? = null,
) : ApiModel {
    /**
     * Equality with EMPTY means this is true only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == Status.EMPTY

    companion object {
        val EMPTY = Status()
    }
}
