/*
 * Holds one optional key and value string pair, both null by default.
 */
package com.valroto.android.foxkit.profile.api.model

data class Results(
    val key: String? = null,
    val value: String? = null
)
