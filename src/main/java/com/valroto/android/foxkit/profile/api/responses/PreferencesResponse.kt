package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.profile.api.model.Data
import common.ErrorLogger

data class PreferencesResponse(
    val data: Data? = null

) : ErrorLogger {

    /**
     * Data-class equality compares only data, so this is true whenever data is null.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = PreferencesResponse()
    }
}
