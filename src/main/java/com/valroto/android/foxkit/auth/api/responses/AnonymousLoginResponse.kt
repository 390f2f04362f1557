package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/***
 * Response from the API for an anonymous login
 */
data class AnonymousLoginResponse(
    // Json Fields
    @c_2("accessToken") val accessToken: String? = null,
    @c_2("tokenExpiration") val tokenExpiration: Long? = null,
    @c_2("profileId") val profileId: String? = null,
    @c_2("deviceId") val deviceId: String? = null,
    @c_2("email") val email: String? = null,
    @c_2("accountType") val accountType: String? = null,
    @c_2("userType") val userType: String? = null,
    @c_2("brand") val brand: String? = null,
    @c_2("platform") val platform: String? = null,
    @c_2("isVerified") val isVerified: Boolean? = null,
    @c_2("newsLetter") val newsLetter: Boolean? = null,
    @c_2("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @c_2("hasEmail") val hasEmail: Boolean? = null,
    @c_2("device") val device: String? = null,
    @c_2("viewerId") val viewerId: String? = null,
    @c_2("dma") val dma: String? = null,
    @c_2("ipAddress") val ipAddress: String? = null,
    @c_2("userAgent") val userAgent: String? = null,
    @c_2("gender") val gender: String? = null,
    @c_2("firstName") val firstName: String? = null,
    @c_2("lastName") val lastName: String? = null,
    @c_2("birthdate") val birthdate: String? = null,
    @c_2("facebookToken") val facebookToken: String? = null
) : ApiModel {
    /**
     * True when this response equals the empty response
     */
    override fun isEmpty(): Boolean {
        // Structural equality covers all twenty-three fields, so a response counts as empty only
        // when every one is null; a token alone, or a false flag such as isVerified, makes it
        // non-empty.
        return this == EMPTY
    }

    companion object {
        /**
         * Every field takes its null default here, which is the reference value isEmpty compares
         * against.
         */
        val EMPTY = AnonymousLoginResponse()
    }
}
