package com.valroto.android.foxkit.profile.api.client.internal.model

import U9.b_2

/**
 * The single flag is required and has no default, unlike the other request bodies.
 */
data class CreateFlagDto(
    @b_2("fi")
    val fi: Boolean
)
