/*
 * Request body with two screen version strings and a nested state; it has no annotations, so its
 * property names become the JSON keys.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

internal data class SetAccountRegCodeStatusDto(
    val secondScreenVersion: String,
    val status: Status,
    val firstScreenVersion: String,
) {
    data class Status(
        val state: String,
        val loginType: String,
    )
}
