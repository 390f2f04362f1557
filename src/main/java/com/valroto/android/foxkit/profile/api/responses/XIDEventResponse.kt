/*
 * Gson maps a JSON response with status and uuid fields onto this ApiModel, and the model reports
 * whether both fields are absent.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class XIDEventResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("uuid") var uuid: String? = null
) : ApiModel {
    companion object {
        val EMPTY = XIDEventResponse()
    }

    /**
     * Data-class equality compares fields, so this is true only when status and uuid are both
     * null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
