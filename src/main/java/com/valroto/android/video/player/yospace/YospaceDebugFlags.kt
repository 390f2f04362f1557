/*
 * Defines bit-flag constants that select categories of debug output. A source-only IntDef
 * annotation limits annotated Int values to these constants for lint checks.
 */
package com.valroto.android.video.player.yospace

import androidx.annotation.IntDef

object YospaceDebugFlags {
    /**
     * Sets every bit except the sign bit, so it covers each single-bit flag below.
     */
    const val DEBUG_ALL = 0x7FFFFFFF
    const val DEBUG_PLAYBACK = 0x00000001
    const val DEBUG_LIFECYCLE = 0x00000002
    const val DEBUG_POLLING = 0x00000004
    const val DEBUG_REPORTS = 0x00000008
    const val DEBUG_STATE_MACHINE = 0x00000010
    const val DEBUG_HTTP_REQUESTS = 0x00000020
    const val DEBUG_PARSING = 0x00000040
    const val DEBUG_VALIDATION = 0x00000080
    const val DEBUG_FLAGS = 0

    @IntDef(
        DEBUG_ALL,
        DEBUG_PLAYBACK,
        DEBUG_LIFECYCLE,
        DEBUG_POLLING,
        DEBUG_REPORTS,
        DEBUG_STATE_MACHINE,
        DEBUG_HTTP_REQUESTS,
        DEBUG_PARSING,
        DEBUG_VALIDATION
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DebugFlags
}
