/*
 * Holds a watch-tracker reply's status flag and ResponseData payload; isEmpty is true only when
 * both are null.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

data class GetWatchTrackerResponse(
    val status: Boolean? = null,
    val data: ResponseData? = null,
) : ApiModel {
    companion object {
        val EMPTY = GetWatchTrackerResponse()
    }

    override fun isEmpty(): Boolean = this == EMPTY
}
