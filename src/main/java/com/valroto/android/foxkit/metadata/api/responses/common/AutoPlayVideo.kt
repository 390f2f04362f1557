package com.valroto.android.foxkit.metadata.api.responses.common

import mi.c_2
import model.ApiModel

data class AutoPlayVideo(
        @c_2("default") val default: Url? = null,
        @c_2("portrait") val portrait: Url? = null
) : ApiModel {
    companion object {
        val EMPTY = AutoPlayVideo()
    }
    /**
     * True only when both default and portrait are null.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY
}
