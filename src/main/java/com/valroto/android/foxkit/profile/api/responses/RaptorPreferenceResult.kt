package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import serialization.JsonName

/**
 * Value is typed Any because a preference value may be any JSON type.
 */
data class RaptorPreferenceResult(
    @field:JsonName("key") val key: String? = null,
    @field:JsonName("value") val value: Any? = null
) : ErrorLogger {
    /**
     * Equality on Any uses that value's own equals.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorPreferenceResult()
    }
}
