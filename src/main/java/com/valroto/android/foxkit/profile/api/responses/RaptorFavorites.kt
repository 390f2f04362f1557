package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import serialization.JsonName

/**
 * All fields default to null; a response missing every key equals EMPTY.
 */
data class RaptorFavorites(
    @field:JsonName("created_at") val createdAt: String? = null,
    @field:JsonName("entity") val entity: String? = null,
    @field:JsonName("interactionCount") val interactionCount: Int? = null,
    @field:JsonName("interactionPercentage") val interactionPercentage: Int? = null,
    @field:JsonName("score") val score: Int? = null,
    @field:JsonName("scorePercentage") val scorePercentage: Int? = null
) : ErrorLogger {
    /**
     * Structural equality: one non-null field, even a zero count, makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorFavorites()
    }
}
