package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

/***
 * Adobe registration code response
 */
data class AdobeRegCodeResponse(
    // JSON Fields
    @SerializedName("code") val code: String? = null,
    @SerializedName("activationURL") val activationURL: String? = null,
    @SerializedName("authenticateURL") val authenticateUrl: String? = null,
    @SerializedName("expires") val expires: Long? = null,
    @SerializedName("deviceInfo") val deviceInfo: String? = null
): ApiModel {
    /**
     * True when this response equals the empty response
     */
    override fun isEmpty(): Boolean {
        // Equality is structural over all five fields, so a response with any non-null field, even
        // just deviceInfo, is not empty.
        return this == EMPTY
    }

    /**
     * Built entirely from defaults, so every field is null; the val fields keep this value fixed.
     */
    companion object {
        /**
         * Empty impl of the Adobe registration code response class
         */
        val EMPTY = AdobeRegCodeResponse()
    }
}
