/*
 * Holds the screen versions and login statuses of a registration-code status reply as nullable
 * strings; isEmpty is true only when all four are null, so one set status makes it non-empty.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class SetAccountRegCodeStatusResponse(
    @SerializedName("firstScreenVersion")
    var firstScreenVersion: String? = null,
    @SerializedName("secondScreenVersion")
    var secondScreenVersion: String? = null,
    @SerializedName("foxLoginStatus")
    var foxLoginStatus: String? = null,
    @SerializedName("mvpdLoginStatus")
    var mvpdLoginStatus: String? = null
) : ApiModel { companion object {
    val EMPTY = SetAccountRegCodeStatusResponse()
}
    override fun isEmpty() = this == EMPTY
}
