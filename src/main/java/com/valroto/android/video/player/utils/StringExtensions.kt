/*
 * Turns an empty or whitespace-only string into null and returns any other string unchanged.
 */
package com.valroto.android.video.player.utils

internal fun String.nullIfBlank(): String? = this.ifBlank { null }
