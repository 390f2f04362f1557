/*
 * A reply with no fields; since it is not a data class, == compares identity, so only the EMPTY
 * instance itself reports isEmpty.
 */
package com.valroto.android.foxkit.profile.api.responses

import model.ApiModel

class UnlinkAccountResponse: ApiModel { companion object {
    val EMPTY = UnlinkAccountResponse()
}
    override fun isEmpty() = this == EMPTY
}
