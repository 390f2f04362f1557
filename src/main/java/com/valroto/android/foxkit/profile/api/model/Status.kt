package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

import common.ErrorLogger

data class Status(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("code") val code: Int? = null,
) : ErrorLogger {
    /**
     * True only when both success and code are null; a false or zero result counts as non-empty.
     */
    override val isEmpty: Boolean
        get() = this == Status.EMPTY

    companion object {
        val EMPTY = Status()
    }
}
