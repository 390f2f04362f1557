/*
 * Gson-mapped response holding an activation URL, code and expiry. Data class equality compares
 * every property, so isEmpty is true only when all three are null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import model.ApiModel

data class AccountRegCodeResponse(

    @SerializedName("activationURL")
    var activationUrl: String? = null,

    @SerializedName("code")
    var regCode: String? = null,

    @SerializedName("expires")
    var expires: Long? = null
) : ApiModel {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AccountRegCodeResponse()
    }
}
