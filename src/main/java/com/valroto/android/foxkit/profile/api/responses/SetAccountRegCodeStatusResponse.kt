package com.valroto.android.foxkit.profile.api.responses

import U9.b_2
import common.EmptyCheckable

data class SetAccountRegCodeStatusResponse(
    @b_2("firstScreenVersion")
    var firstScreenVersion: String? = null,
    @b_2("secondScreenVersion")
    var secondScreenVersion: String? = null,
    @b_2("foxLoginStatus")
    var foxLoginStatus: String? = null,
    @b_2("mvpdLoginStatus")
    var mvpdLoginStatus: String? = null
) : EmptyCheckable { companion object {
    val EMPTY = SetAccountRegCodeStatusResponse()
}
    /**
     * True only when all four status and version fields are null, compared field by field.
     */
    override fun isEmpty() = this == EMPTY
}
