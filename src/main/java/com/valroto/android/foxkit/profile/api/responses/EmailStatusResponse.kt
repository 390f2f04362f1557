package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

data class EmailStatusResponse(
    @b_2("found") val found: Boolean? = null
) : ErrorLogger {
    /**
     * Data class equality is structural, so any instance whose found is null counts as empty.
     */
    override fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = EmailStatusResponse()
    }
}
