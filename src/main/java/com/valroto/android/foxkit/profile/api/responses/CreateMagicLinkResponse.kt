package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger
import U9.b_2

/**
 * All four fields default to null, so a response lacking these keys equals EMPTY.
 */
data class CreateMagicLinkResponse(
    @field:b_2("device_code")
    val deviceCode: String? = null,

    @field:b_2("interval")
    val interval: Long? = null,

    @field:b_2("login_request_id")
    val loginRequestedId: String? = null,

    @field:b_2("expires_in")
    val expiresIn: Long? = null
) : ErrorLogger {
    /**
     * True only when every field is null, since equality covers all fields.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CreateMagicLinkResponse()
    }
}
