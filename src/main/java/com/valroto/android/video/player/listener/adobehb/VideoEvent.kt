/*
 * Lists the events the player reports for analytics. Each has a display key, a one-bit type and
 * optional state and start-type strings. AnalyticRequest ANDs the type with each property's scope
 * to choose which properties are sent. PodIdManager moves its pod counters on content completion,
 * ad break start and end, and ad completion.
 */
package com.valroto.android.video.player.listener.adobehb

enum class VideoEvent(val key: String, val type: Int, val state: String? = null, val startType: String? = null) {
    // Playback events
    PLAYBACK_STARTED(
        "Video Playback Started",
        1 shl 5,
        state = "start",
    ),
    PLAYBACK_PAUSED(
        "Video Playback Paused",
        1 shl 6,
        state = "pause",
    ),
    PLAYBACK_BUFFER_STARTED(
        "Video Playback Buffer Started",
        1 shl 7,
        state = "buffer",
    ),
    /**
     * Buffer start and completion share the state "buffer" but differ in type bits 7 and 8, so
     * property scopes can still tell them apart.
     */
    PLAYBACK_BUFFER_COMPLETED(
        "Video Playback Buffer Completed",
        1 shl 8,
        state = "buffer",
    ),
    PLAYBACK_RESUMED(
        "Video Playback Resumed",
        1 shl 9,
        state = "resume",
    ),
    /**
     * Completion takes bit 11 and interruption takes bit 10. Scope matching depends only on the
     * bit, not on declaration order.
     */
    PLAYBACK_COMPLETED(
        "Video Playback Completed",
        1 shl 11,
        state = "end",
    ),
    PLAYBACK_INTERRUPTED(
        "Video Playback Interrupted",
        1 shl 10,
        state = "pause",
    ),
    /**
     * Seek start uses bit 4, below the other playback bits, while seek completion uses bit 12.
     */
    PLAYBACK_SEEK_STARTED(
        "Video Playback Seek Started",
        1 shl 4,
        state = "seek",
    ),
    PLAYBACK_SEEK_COMPLETED(
        "Video Playback Seek Completed",
        1 shl 12,
        state = "seek",
    ),

    // Content events
    CONTENT_STARTED(
        "Video Content Started",
        1 shl 14,
        state = "start",
    ),
    CONTENT_PLAYING(
        "Video Content Playing",
        1 shl 15,
        state = "play",
    ),
    CONTENT_COMPLETED(
        "Video Content Completed",
        1 shl 16,
        state = "end",
    ),
    /**
     * The three chapter variants share key, type bit 14 and state with CONTENT_STARTED. Every
     * property scoped to content start applies to them alike, and only startType separates them.
     */
    CONTENT_STARTED_CHAPTER_START(
        "Video Content Started",
        1 shl 14,
        state = "start",
        startType = "start",
    ),
    CONTENT_STARTED_CHAPTER_RESUME(
        "Video Content Started",
        1 shl 14,
        state = "start",
        startType = "resume",
    ),
    CONTENT_START_CHAPTER_BREAK(
        "Video Content Started",
        1 shl 14,
        state = "start",
        startType = "chapter",
    ),

    // Ad events
    AD_STARTED(
        "Video Ad Started",
        1 shl 19,
        state = "start",
    ),
    AD_PLAYING(
        "Video Ad Playing",
        1 shl 20,
        state = "play",
    ),
    AD_COMPLETED(
        "Video Ad Completed",
        1 shl 21,
        state = "end",
    ),
    /**
     * Ad break events, like slate events, set neither state nor startType.
     */
    AD_BREAK_STARTED(
        "Video Ad Break Started",
        1 shl 18,
    ),
    AD_BREAK_COMPLETED(
        "Video Ad Break Completed",
        1 shl 22,
    ),
    /**
     * Pause and resume during ads use their own bits 23 and 24, separate from the playback pause
     * and resume bits 6 and 9.
     */
    AD_PAUSED(
        "Video Ad Paused",
        1 shl 23,
        state = "pause",
    ),
    AD_RESUMED(
        "Video Ad Resumed",
        1 shl 24,
        state = "resume",
    ),
    AD_SKIPPED(
        "Video Ad Skipped",
        1 shl 25,
        state = "skipped",
    ),

    // Slate events
    VIDEO_SLATE_STARTED(
        "Video Slate Started",
        1 shl 26,
    ),
    VIDEO_SLATE_PLAYING(
        "Video Slate Playing",
        1 shl 27,
    ),
    /**
     * Slate events occupy bits 26 to 28, the highest bits used here.
     */
    VIDEO_SLATE_COMPLETED(
        "Video Slate Completed",
        1 shl 28,
    ),

    // Nielsen event
    NIELSEN_ID3_TAG_DETECTED(
        "Nielsen ID3 Tag Detected",
        0, // type 0 matches no property scope
    )
}
