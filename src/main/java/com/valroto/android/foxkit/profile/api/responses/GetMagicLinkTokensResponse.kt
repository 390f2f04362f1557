/*
 * Holds the token fields that Gson maps from snake_case JSON keys; each field is nullable and
 * defaults to null.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class GetMagicLinkTokensResponse(
    @field:SerializedName("id_token")
    val idToken: String? = null,

    @field:SerializedName("access_token")
    val accessToken: String? = null,

    @field:SerializedName("refresh_token")
    val refreshToken: String? = null,

    @field:SerializedName("scope")
    val scope: String? = null,

    @field:SerializedName("expires_in")
    val expiresIn: Long? = null
) : ApiModel {

    /**
     * Data-class equality compares all five fields, so this is true only when every one of them is
     * null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = GetMagicLinkTokensResponse()
    }
}
