package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import serialization.JsonName

data class RaptorImage(
    @field:JsonName("logo") val logo: String? = null
) : ErrorLogger {
    /**
     * True only when logo is null; an empty string still counts as non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorImage()
    }
}
