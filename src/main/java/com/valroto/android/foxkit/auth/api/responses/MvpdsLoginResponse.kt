/*
 * Carries a login result that Gson parses; the JSON key authn_expire fills authnExpiration, and
 * isEmpty is true only while all four fields are still null.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class MvpdsLoginResponse(
    @field:SerializedName("accessToken") val accessToken: String? = null,
    @field:SerializedName("mvpd") val mvpd: String? = null,
    @field:SerializedName("tokenExpiration") val tokenExpiration: Long? = null,
    @field:SerializedName("authn_expire") val authnExpiration: Long? = null
) : ApiModel {
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdsLoginResponse = MvpdsLoginResponse()
    }
}
