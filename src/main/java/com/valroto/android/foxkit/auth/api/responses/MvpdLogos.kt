package com.valroto.android.foxkit.auth.api.responses

import mi.c_2
import model.ApiModel

/**
 * Each field is read from the JSON key named in its c_2 annotation; every field defaults to null
 * so a missing key leaves it null.
 */
data class MvpdLogos(
    @field:c_2("type") val type: String? = null,
    @field:c_2("logoType") val logoType: String? = null,
    @field:c_2("url") val url: String? = null
) : ApiModel {
    /**
     * Data-class equality compares all fields, so this is true only when every field is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        public val EMPTY: MvpdLogos = MvpdLogos()
    }
}
