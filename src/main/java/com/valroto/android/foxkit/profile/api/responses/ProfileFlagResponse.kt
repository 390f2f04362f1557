package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName
import common.ErrorLogger

class ProfileFlagResponse(

    @SerializedName("status") val status: String? = null

) : ErrorLogger {

    /**
     * This is not a data class, so the comparison is by identity: only the EMPTY instance itself
     * is empty.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = ProfileFlagResponse()
    }
}
