package com.valroto.android.video.player.event

/**
 * Events dispatched by the video player that contain slate
 * information.
 *
 * @property BLACKOUT_SLATE_START Slate shown for blacked out content.
 * @property COMMERCIAL_BREAK_SLATE_START Slate shown while returning
 * from an ad break.
 * @property EVENT_END_SLATE_START Slate shown when an event ends.
 * @property EVENT_EXIT_SLATE_START Slate shown when a user presses
 * exit in the video player.
 * @property EVENT_OFF_AIR_SLATE_START Slate shown when a stream is off
 * the air.
 * @property EVENT_SOON_SLATE_START Slate shown before the event is
 * about to start.
 * @property NO_CONTENT_SLATE_START Slate shown when content is not
 * found.
 */
enum class FoxSlateEventType {
    /**
     * Each slate kind has three constants in the order START, PROGRESS, END, and only the START
     * constants are described above. Adding or reordering entries shifts every later ordinal, so
     * code that stores or compares ordinals must be updated too.
     */
    BLACKOUT_SLATE_START,
    BLACKOUT_SLATE_PROGRESS,
    BLACKOUT_SLATE_END,
    COMMERCIAL_BREAK_SLATE_START,
    COMMERCIAL_BREAK_SLATE_PROGRESS,
    COMMERCIAL_BREAK_SLATE_END,
    EVENT_END_SLATE_START,
    EVENT_END_SLATE_PROGRESS,
    EVENT_END_SLATE_END,
    EVENT_EXIT_SLATE_START,
    EVENT_EXIT_SLATE_PROGRESS,
    EVENT_EXIT_SLATE_END,
    EVENT_OFF_AIR_SLATE_START,
    EVENT_OFF_AIR_SLATE_PROGRESS,
    EVENT_OFF_AIR_SLATE_END,
    EVENT_SOON_SLATE_START,
    EVENT_SOON_SLATE_PROGRESS,
    EVENT_SOON_SLATE_END,
    /**
     * Keep any new slate kind's three constants together and in the same order.
     */
    NO_CONTENT_SLATE_START,
    NO_CONTENT_SLATE_PROGRESS,
    NO_CONTENT_SLATE_END
}
