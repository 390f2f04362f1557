package com.valroto.android.foxkit.profile.api.responses

import U9.b_2
import common.EmptyCheckable

data class RefreshTokenResponse(
    @b_2("accessToken")
    val accessToken: String? = null,
    @b_2("refreshToken")
    val refreshToken: String? = null,
    @b_2("tokenType")
    val tokenType: String? = null,
    @b_2("scope")
    val scope: String? = null,
    @b_2("tokenExpiration")
    val tokenExpiration: Long? = null,
    @b_2("idToken")
    val idToken: String? = null
) : EmptyCheckable { companion object {
    val EMPTY = RefreshTokenResponse()
}
    /**
     * Data class equality compares every field, so this is true only when all six fields are null;
     * an expiration of 0 counts as non-empty.
     */
    override fun isEmpty() = this == EMPTY
}
