/*
 * Gson maps a JSON response carrying an xid field onto this ApiModel, and the model can report
 * when the field is absent.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class XIDResponse(
    @SerializedName("xid") var xid: String? = null
) : ApiModel {
    companion object {
        val EMPTY = XIDResponse()
    }

    /**
     * True only when xid is null, since equality compares fields.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
