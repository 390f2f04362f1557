/*
 * Gson-mapped registration-code status response whose JSON keys map onto nullable properties.
 * isEmpty compares against EMPTY using data class equality, so it is true only when all nine
 * properties are null. toJsonString serializes the object back to JSON with a default Gson
 * instance, writing the SerializedName keys. Gson's defaults leave out null fields, so an empty
 * instance serializes to {}.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import model.ApiModel

data class AccountRegCodeStatusResponse(

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("expires")
    var expires: Long? = null,

    @SerializedName("isRegister")
    var isRegister: Boolean? = null,

    @SerializedName("firstScreenVersion")
    var firstScreenVersion: String? = null,

    @SerializedName("secondScreenVersion")
    var secondScreenVersion: String? = null,

    @SerializedName("linkingStatus")
    var linkingStatus: String? = null,

    @SerializedName("firstScreenToken")
    var firstScreenToken: String? = null,

    @SerializedName("foxLoginStatus")
    var foxLoginStatus: String? = null,

    @SerializedName("mvpdLoginStatus")
    var mvpdLoginStatus: String? = null
) : ApiModel {

    override fun isEmpty(): Boolean = this == EMPTY

    fun toJsonString(): String =
        GsonBuilder().create().toJson(this, AccountRegCodeStatusResponse::class.java)

    companion object {
        val EMPTY = AccountRegCodeStatusResponse()
    }
}
