/*
 * Holds the token fields Gson reads from a JSON token response, each left null when its key is
 * missing.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class CentralizedTokenResponse(

    @SerializedName("id_token")
    val idToken: String? = null,

    @SerializedName("access_token")
    val accessToken: String? = null,

    @SerializedName("refresh_token")
    val refreshToken: String? = null,

    @SerializedName("scope")
    val scope: String? = null,

    @SerializedName("expires_in")
    val expiresIn: Long? = null

) : ApiModel {
    companion object {

        val EMPTY = CentralizedTokenResponse(idToken = null, refreshToken = null, scope = null, expiresIn = null)
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares all five fields, including accessToken, which EMPTY leaves
        // at its null default, so any one set field makes this false.
        return this == EMPTY
    }
}
