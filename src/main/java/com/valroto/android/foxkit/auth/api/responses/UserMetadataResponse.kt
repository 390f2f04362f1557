package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/**
 * JSON key "zip" maps to zips; "upstreamUserID" and "userID" map to upstreamUserId and userId.
 */
data class UserMetadataResponse(
    @field:c_2("zip") val zips: List<String>? = null,
    @field:c_2("encrypted") val encrypted: List<String>? = null,
    @field:c_2("hbaStatus") val hbaStatus: Boolean? = null,
    @field:c_2("updated") val updated: Long? = null,
    @field:c_2("encryptedZip") val encryptedZip: String? = null,
    @field:c_2("upstreamUserID") val upstreamUserId: String? = null,
    @field:c_2("mvpd") val mvpd: String? = null,
    @field:c_2("userID") val userId: String? = null
) : ApiModel {
    /**
     * Equality with EMPTY holds only when all eight fields are null; hbaStatus false or an empty
     * list counts as present.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: UserMetadataResponse = UserMetadataResponse()
    }
}
