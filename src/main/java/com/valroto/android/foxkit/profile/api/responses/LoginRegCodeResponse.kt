package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import common.ErrorLogger

data class LoginRegCodeResponse(
    @SerializedName("mvpdId")
    var mvpdId: String? = null,

    @SerializedName("apiKey")
    var apiKey: String? = null

) : ErrorLogger {

    /**
     * Data-class equality compares both fields, so any instance whose mvpdId and apiKey are both
     * null is empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = LoginRegCodeResponse()
    }
}
