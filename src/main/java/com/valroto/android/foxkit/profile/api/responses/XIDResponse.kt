package com.valroto.android.foxkit.profile.api.responses

import common.Emptiable

import U9.b_2

internal
data class XIDResponse(
    @b_2("xid") var xid: String? = null
) : Emptiable {
    companion object {
        val EMPTY = XIDResponse()
    }

    /**
     * Structural equality: a response with a null xid is empty, whatever instance it is.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
