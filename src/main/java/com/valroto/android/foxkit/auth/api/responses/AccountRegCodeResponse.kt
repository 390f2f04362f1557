package com.valroto.android.foxkit.auth.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

/***
 * Account registration code response
 */
data class AccountRegCodeResponse(
    // JSON Fields
    @SerializedName("activationURL") var activationUrl: String? = null,
    @SerializedName("code") var regCode: String? = null,
    @SerializedName("expires") var expires: Long? = null
): ApiModel {
    /**
     * True when this response equals the empty response
     */
    override fun isEmpty(): Boolean {
        // Data class equality compares every constructor field, so this holds only when all three
        // fields are null, which is the default for each.
        return this == EMPTY
    }

    /**
     * EMPTY uses the constructor defaults; fields are var, so it stays the empty value only while
     * nobody assigns to its properties.
     */
    companion object {
        /**
         * Empty impl of the account registration code response class
         */
        val EMPTY = AccountRegCodeResponse()
    }
}
