package com.valroto.android.foxkit.profile.api.responses

import core.ErrorLogger

data class GetWatchTrackerResponse(
    val status: Boolean? = null,
    val data: ResponseData? = null,
) : ErrorLogger {
    companion object {
        val EMPTY = GetWatchTrackerResponse()
    }

    /**
     * Empty only when both status and data are null; status false is non-empty.
     */
    override val isEmpty get() = this == EMPTY
}
