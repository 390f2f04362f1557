package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/**
 * JSON key "authn_expire" maps to authnExpiration; both expiry fields stay null when absent.
 */
data class MvpdsLoginResponse(
    @field:c_2("accessToken") val accessToken: String? = null,
    @field:c_2("mvpd") val mvpd: String? = null,
    @field:c_2("tokenExpiration") val tokenExpiration: Long? = null,
    @field:c_2("authn_expire") val authnExpiration: Long? = null
) : ApiModel {
    /**
     * True only when all four fields are null; an empty string or zero counts as present.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdsLoginResponse = MvpdsLoginResponse()
    }
}
