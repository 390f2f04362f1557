/*
 * Wraps the status string of a logout reply.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import model.ApiModel

data class LogoutResponse(
    @SerializedName("status")
    val status: String? = null
) : ApiModel {

    /**
     * Equality compares only status, so this is true only when status is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = LogoutResponse()
    }
}
