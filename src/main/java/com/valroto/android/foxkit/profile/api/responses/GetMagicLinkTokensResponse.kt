package com.valroto.android.foxkit.profile.api.responses

import core.ErrorLogger
import serialization.JsonName

data class GetMagicLinkTokensResponse(
    @field:JsonName("id_token")
    val idToken: String? = null,

    @field:JsonName("access_token")
    val accessToken: String? = null,

    @field:JsonName("refresh_token")
    val refreshToken: String? = null,

    @field:JsonName("scope")
    val scope: String? = null,

    @field:JsonName("expires_in")
    val expiresIn: Long? = null
) : ErrorLogger {

    /**
     * Data-class equality compares every field, so this is true only when all five tokens and
     * expiresIn are null, meaning no JSON field was present.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = GetMagicLinkTokensResponse()
    }
}
