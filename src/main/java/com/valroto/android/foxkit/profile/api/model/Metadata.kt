package com.valroto.android.foxkit.profile.api.model

import U9.JsonName

/**
 * The field maps to the "x-ent-home-location" key; null when absent.
 */
internal data class Metadata(
    @field:JsonName("x-ent-home-location")
    val homeLocation: String? = null
)
