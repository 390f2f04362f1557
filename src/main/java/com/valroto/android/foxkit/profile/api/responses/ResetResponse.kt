/*
 * Carries the message and detail of a reset reply; isEmpty is true only when both are null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class ResetResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("detail")
    val detail: String? = null
) : ApiModel{ companion object {
    val EMPTY = ResetResponse()
}
    override fun isEmpty() = this == EMPTY
}
