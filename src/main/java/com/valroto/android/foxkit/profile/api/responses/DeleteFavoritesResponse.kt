package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

/**
 * Both fields default to null, so a body without "message" or "statusCode" compares equal to
 * EMPTY.
 */
data class DeleteFavoritesResponse(
    @field:b_2("message")
    val message: String? = null,

    @field:b_2("statusCode")
    val statusCode: Long? = null
) : ErrorLogger {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = DeleteFavoritesResponse()
    }
}
