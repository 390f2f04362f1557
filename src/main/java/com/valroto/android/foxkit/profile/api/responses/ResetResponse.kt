package com.valroto.android.foxkit.profile.api.responses

import U9.b_2
import common.EmptyCheckable

data class ResetResponse(
    @b_2("message")
    val message: String? = null,
    @b_2("detail")
    val detail: String? = null
) : EmptyCheckable{ companion object {
    val EMPTY = ResetResponse()
}
    /**
     * True only when both message and detail are null; an empty string counts as content.
     */
    override fun isEmpty() = this == EMPTY
}
