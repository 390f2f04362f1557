/*
 * Holds device_code, interval, login_request_id and expires_in from a snake_case JSON reply, each
 * nullable with a null default.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class CreateMagicLinkResponse(
    @field:SerializedName("device_code")
    val deviceCode: String? = null,

    @field:SerializedName("interval")
    val interval: Long? = null,

    @field:SerializedName("login_request_id")
    val loginRequestedId: String? = null,

    @field:SerializedName("expires_in")
    val expiresIn: Long? = null
) : ApiModel {
    /**
     * True only when all four properties are null, because data-class equality compares each of
     * them with EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = CreateMagicLinkResponse()
    }
}
