/*
 * Holds the fields of an anonymous login reply, with Gson filling each property from the JSON key
 * named in its annotation and leaving it null when that key is absent. Emptiness is judged by
 * value equality with a shared all-null instance, not by identity.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

/***
 * Response from the API for an anonymous login
 */
data class AnonymousLoginResponse(
    // Json Fields
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("tokenExpiration") val tokenExpiration: Long? = null,
    @SerializedName("profileId") val profileId: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("newsLetter") val newsLetter: Boolean? = null,
    @SerializedName("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @SerializedName("hasEmail") val hasEmail: Boolean? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("viewerId") val viewerId: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("userAgent") val userAgent: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("facebookToken") val facebookToken: String? = null
) : ApiModel {
    /**
     * True when this response equals the empty response
     */
    override fun isEmpty(): Boolean {
        // The generated data class equals compares every constructor property, so this is true
        // only when all fields are null; a reply carrying just a deviceId, for example, is not
        // empty.
        return this == EMPTY
    }

    companion object {
        /**
         * Built from the defaults, so every field is null, and because the properties are val this
         * shared reference cannot be changed.
         */
        val EMPTY = AnonymousLoginResponse()
    }
}
