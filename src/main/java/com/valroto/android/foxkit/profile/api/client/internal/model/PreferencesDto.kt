package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * Both fields default to null, so an empty PreferencesDto() is valid.
 */
internal data class PreferencesDto(
    @b_2("key")
    val key: String? = null,
    @b_2("value")
    val value: String? = null
)
