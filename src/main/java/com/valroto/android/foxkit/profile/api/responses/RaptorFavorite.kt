package com.valroto.android.foxkit.profile.api.responses

import common.ErrorLogger

import serialization.JsonName

/**
 * Response model for one favorite; every field is nullable with a null default, so missing JSON
 * keys leave nulls instead of failing.
 */
data class RaptorFavorite(
    @field:JsonName("entity_id") val entityId: String? = null,
    @field:JsonName("type") val type: String? = null,
    @field:JsonName("display_name") val displayName: String? = null,
    @field:JsonName("short_name") val shortName: String? = null,
    @field:JsonName("subtitle") val subtitle: String? = null,
    @field:JsonName("color") val color: String? = null,
    @field:JsonName("images") val images: RaptorImage? = null
) : ErrorLogger {
    /**
     * Data class equality compares all fields, so this is true only when every field is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
        val EMPTY = RaptorFavorite()
    }
}
