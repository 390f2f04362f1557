/*
 * Holds user metadata that Gson parses, including zip lists, encrypted values, an hbaStatus flag
 * and user IDs, all nullable with null defaults.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class UserMetadataResponse(
    @field:SerializedName("zip") val zips: List<String>? = null,
    @field:SerializedName("encrypted") val encrypted: List<String>? = null,
    @field:SerializedName("hbaStatus") val hbaStatus: Boolean? = null,
    @field:SerializedName("updated") val updated: Long? = null,
    @field:SerializedName("encryptedZip") val encryptedZip: String? = null,
    @field:SerializedName("upstreamUserID") val upstreamUserId: String? = null,
    @field:SerializedName("mvpd") val mvpd: String? = null,
    @field:SerializedName("userID") val userId: String? = null
) : ApiModel {
    /**
     * This is true only when every property is null, so a hbaStatus of false or an empty zip list
     * already makes it return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: UserMetadataResponse = UserMetadataResponse()
    }
}
