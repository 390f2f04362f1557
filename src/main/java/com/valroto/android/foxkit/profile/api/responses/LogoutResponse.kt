package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import common.ErrorLogger

data class LogoutResponse(
    @SerializedName("status")
    val status: String? = null
) : ErrorLogger {

    /**
     * Data-class equality compares only status, so any instance with a null status counts as
     * empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = LogoutResponse()
    }
}
