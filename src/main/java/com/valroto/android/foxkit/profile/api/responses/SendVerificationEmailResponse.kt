/*
 * Carries the message and detail of a verification-email reply; because both fields are var,
 * setting either one later makes isEmpty false.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel

data class SendVerificationEmailResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("detail")
    var detail: String? = null
) : ApiModel { companion object {
    val EMPTY = SendVerificationEmailResponse()
}
    override fun isEmpty() = this == EMPTY
}
