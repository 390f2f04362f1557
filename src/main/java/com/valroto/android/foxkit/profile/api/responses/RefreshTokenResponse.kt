/*
 * Models a token refresh reply for Gson, with each field keyed by its JSON name and null when that
 * field is missing.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class RefreshTokenResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("tokenType")
    val tokenType: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null,
    @SerializedName("idToken")
    val idToken: String? = null
) : ApiModel { companion object {
    val EMPTY = RefreshTokenResponse()
}
    /**
     * True only when all six properties are null, since data-class equality compares every one of
     * them.
     */
    override fun isEmpty() = this == EMPTY
}
