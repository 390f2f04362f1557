/*
 * Defines the bit flags that match events to properties. Each VideoEvent carries one TYPE bit,
 * each property a scope made by OR-ing TYPE bits, and AnalyticRequest computes a property only
 * when the two AND to non-zero. Bits 3 to 28 are each used once, all within a positive Int.
 * SCOPE_NIELSEN is 0 and so matches no scope. Declaration order does not follow bit order.
 */
package com.valroto.android.video.player.listener.segment

internal object SegmentScope {
    // event scopes
    const val SCOPE_NIELSEN = 0

    // type scopes
    const val TYPE_VIDEO_PLAYBACK = 1 shl 3
    /**
     * Bit 18 sits numerically between TYPE_VIDEO_AD (17) and TYPE_VIDEO_AD_STARTED (19), although
     * it is declared among the playback types.
     */
    const val TYPE_VIDEO_AD_BREAK_STARTED = 1 shl 18
    const val TYPE_VIDEO_PLAYBACK_SEEK_STARTED = 1 shl 4
    const val TYPE_VIDEO_PLAYBACK_STARTED = 1 shl 5
    const val TYPE_VIDEO_PLAYBACK_PAUSED = 1 shl 6
    const val TYPE_VIDEO_PLAYBACK_BUFFER_STARTED = 1 shl 7
    const val TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED = 1 shl 8
    const val TYPE_VIDEO_PLAYBACK_RESUMED = 1 shl 9
    const val TYPE_VIDEO_PLAYBACK_INTERRUPTED = 1 shl 10
    const val TYPE_VIDEO_PLAYBACK_COMPLETED = 1 shl 11
    const val TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED = 1 shl 12
    const val TYPE_VIDEO_CONTENT = 1 shl 13
    const val TYPE_VIDEO_SLATE_STARTED = 1 shl 26
    const val TYPE_VIDEO_SLATE_PLAYING = 1 shl 27
    const val TYPE_VIDEO_SLATE_COMPLETED = 1 shl 28

    // composite scopes
    const val SCOPE_VIDEO_PLAYBACK = TYPE_VIDEO_PLAYBACK or
            TYPE_VIDEO_PLAYBACK_SEEK_STARTED or
            TYPE_VIDEO_PLAYBACK_STARTED or
            TYPE_VIDEO_PLAYBACK_PAUSED or
            TYPE_VIDEO_PLAYBACK_BUFFER_STARTED or
            TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED or
            TYPE_VIDEO_PLAYBACK_RESUMED or
            TYPE_VIDEO_PLAYBACK_INTERRUPTED or
            TYPE_VIDEO_PLAYBACK_COMPLETED or
            TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED

    /**
     * SCOPE_VIDEO_PLAYBACK without bit 5, so a property with this scope is computed for every
     * playback event except PLAYBACK_STARTED.
     */
    const val SCOPE_VIDEO_PLAYBACK_MINUS_STARTED = TYPE_VIDEO_PLAYBACK or
            TYPE_VIDEO_PLAYBACK_SEEK_STARTED or
            TYPE_VIDEO_PLAYBACK_PAUSED or
            TYPE_VIDEO_PLAYBACK_BUFFER_STARTED or
            TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED or
            TYPE_VIDEO_PLAYBACK_RESUMED or
            TYPE_VIDEO_PLAYBACK_INTERRUPTED or
            TYPE_VIDEO_PLAYBACK_COMPLETED or
            TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED

    const val TYPE_VIDEO_CONTENT_STARTED = 1 shl 14
    const val TYPE_VIDEO_CONTENT_PLAYING = 1 shl 15
    const val TYPE_VIDEO_CONTENT_COMPLETED = 1 shl 16
    const val TYPE_VIDEO_AD = 1 shl 17
    const val TYPE_VIDEO_AD_STARTED = 1 shl 19
    const val TYPE_VIDEO_AD_PLAYING = 1 shl 20
    const val TYPE_VIDEO_AD_COMPLETED = 1 shl 21
    const val TYPE_VIDEO_AD_BREAK_COMPLETED = 1 shl 22
    const val TYPE_VIDEO_AD_PAUSED = 1 shl 23
    const val TYPE_VIDEO_AD_RESUMED = 1 shl 24
    const val TYPE_VIDEO_AD_SKIPPED = 1 shl 25

    /**
     * Bits 13 to 16. The content-start bit 14 is shared by all four content-start events.
     */
    const val SCOPE_VIDEO_CONTENT = TYPE_VIDEO_CONTENT_STARTED or
            TYPE_VIDEO_CONTENT_PLAYING or
            TYPE_VIDEO_CONTENT_COMPLETED or
            TYPE_VIDEO_CONTENT
    /**
     * Content events plus PLAYBACK_STARTED only.
     */
    const val SCOPE_ADOBE_START = SCOPE_VIDEO_CONTENT or TYPE_VIDEO_PLAYBACK_STARTED

    /**
     * Bits 26 to 28 appear in no other composite here, so no other scope includes slate events.
     */
    const val SCOPE_VIDEO_SLATE = TYPE_VIDEO_SLATE_STARTED or
            TYPE_VIDEO_SLATE_PLAYING or
            TYPE_VIDEO_SLATE_COMPLETED

    const val SCOPE_VIDEO_PLAYBACK_OR_CONTENT = SCOPE_VIDEO_PLAYBACK or
            SCOPE_VIDEO_CONTENT

    const val SCOPE_VIDEO_AD = TYPE_VIDEO_AD or
            TYPE_VIDEO_AD_BREAK_STARTED or
            TYPE_VIDEO_AD_STARTED or
            TYPE_VIDEO_AD_PLAYING or
            TYPE_VIDEO_AD_COMPLETED or
            TYPE_VIDEO_AD_BREAK_COMPLETED or
            TYPE_VIDEO_AD_PAUSED or
            TYPE_VIDEO_AD_RESUMED or
            TYPE_VIDEO_AD_SKIPPED

    /**
     * SCOPE_VIDEO_AD minus bits 18 and 22, which leaves ad break start and completion out.
     */
    const val SCOPE_VIDEO_AD_NON_BREAK = TYPE_VIDEO_AD or
            TYPE_VIDEO_AD_STARTED or
            TYPE_VIDEO_AD_PLAYING or
            TYPE_VIDEO_AD_COMPLETED or
            TYPE_VIDEO_AD_PAUSED or
            TYPE_VIDEO_AD_RESUMED or
            TYPE_VIDEO_AD_SKIPPED

    const val SCOPE_VIDEO_CONTENT_OR_AD = SCOPE_VIDEO_AD or
            SCOPE_VIDEO_CONTENT

    /**
     * Bits 3 to 25: every playback, content and ad type, but no slate bit.
     */
    const val SCOPE_VIDEO = SCOPE_VIDEO_CONTENT_OR_AD or
            SCOPE_VIDEO_PLAYBACK or
            TYPE_VIDEO_AD_BREAK_STARTED
}
