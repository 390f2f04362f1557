package com.valroto.android.foxkit.metadata.api.responses.common

import mi.c_2
import model.ApiModel

data class AutoPlayStill(
        @c_2("default") val default: Url? = null,
        @c_2("portraitHandset") val portraitHandset: Url? = null,
        @c_2("portraitTablet") val portraitTablet: Url? = null
) : ApiModel {
    companion object {
        val EMPTY = AutoPlayStill()
    }
    /**
     * True only when all three Url fields are null, by data-class equality.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY
}
