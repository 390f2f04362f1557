package com.valroto.android.foxkit.profile.api.responses

import logging.ErrorLogger
import serialization.JsonName

data class CentralizedTokenResponse(

    @JsonName("id_token")
    val idToken: String? = null,

    @JsonName("access_token")
    val accessToken: String? = null,

    @JsonName("refresh_token")
    val refreshToken: String? = null,

    @JsonName("scope")
    val scope: String? = null,

    @JsonName("expires_in")
    val expiresIn: Long? = null

) : ErrorLogger {
    companion object {

        val EMPTY = CentralizedTokenResponse(idToken = null, refreshToken = null, scope = null, expiresIn = null)
    }

    override fun isEmpty(): Boolean {
        // Data class equality compares every field, so this is true only when all five fields are
        // null; accessToken is left at its default null in EMPTY.
        return this == EMPTY
    }
}
