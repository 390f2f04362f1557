/*
 * Holds an access token and its expiration parsed from JSON, and isEmpty reports true only when
 * both are still null.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class AuthResponse(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("tokenExpiration")
    val tokenExpiration: Long? = null
) : ApiModel {
    companion object {
        val EMPTY = AuthResponse()
    }

    override fun isEmpty() = this == EMPTY
}
