/*
 * Holds the mvpdId and apiKey strings that Gson reads from a login registration code reply.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import model.ApiModel

data class LoginRegCodeResponse(
    @SerializedName("mvpdId")
    var mvpdId: String? = null,

    @SerializedName("apiKey")
    var apiKey: String? = null

) : ApiModel {

    /**
     * Data-class equality makes this true only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = LoginRegCodeResponse()
    }
}
