package com.valroto.android.foxkit.profile.api.responses

import U9.b_2
import common.EmptyCheckable

data class SendVerificationEmailResponse(
    @b_2("message")
    var message: String? = null,
    @b_2("detail")
    var detail: String? = null
) : EmptyCheckable { companion object {
    val EMPTY = SendVerificationEmailResponse()
}
    /**
     * Fields are mutable, so setting either one later makes isEmpty false for this instance.
     */
    override fun isEmpty() = this == EMPTY
}
