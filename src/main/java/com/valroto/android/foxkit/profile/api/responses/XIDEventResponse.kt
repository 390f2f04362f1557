package com.valroto.android.foxkit.profile.api.responses

import common.Emptiable

import U9.b_2

internal data class XIDEventResponse(
    @b_2("status") var status: String? = null,
    @b_2("uuid") var uuid: String? = null
) : Emptiable {
    companion object {
        val EMPTY = XIDEventResponse()
    }

    /**
     * Equality is structural, so any instance whose fields are all null counts as empty, not just
     * the EMPTY object.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
