package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/***
 * Adobe registration code response
 */
data class AdobeRegCodeResponse(
    // JSON Fields
    @c_2("code") val code: String? = null,
    @c_2("activationURL") val activationURL: String? = null,
    @c_2("authenticateURL") val authenticateUrl: String? = null,
    @c_2("expires") val expires: Long? = null,
    @c_2("deviceInfo") val deviceInfo: String? = null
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
