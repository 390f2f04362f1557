/*
 * Lists the kinds of ad events: ad and break lifecycle, quartile progress, user interaction,
 * loading, errors and monitoring, with UNKNOWN declared last. Reordering constants changes their
 * ordinal values.
 */
package com.valroto.android.video.player.event

enum class FoxAdEventType {
    ALL_ADS_COMPLETED,
    AD_BREAK_FETCH_ERROR,
    CLICKED,
    CUEPOINTS_CHANGED,
    CONTENT_PAUSE_REQUESTED,
    CONTENT_RESUME_REQUESTED,
    FIRST_QUARTILE,
    LOG,
    AD_BREAK_READY,
    MIDPOINT,
    PAUSED,
    RESUMED,
    SKIPPABLE_STATE_CHANGED,
    SKIPPED,
    TAPPED,
    ICON_TAPPED,
    ICON_FALLBACK_IMAGE_CLOSED,
    THIRD_QUARTILE,
    LOADED,
    AD_STARTED,
    AD_COMPLETED,
    AD_PROGRESS,
    AD_BUFFERING,
    AD_BREAK_STARTED,
    AD_BREAK_ENDED,
    AD_PERIOD_STARTED,
    AD_PERIOD_ENDED,
    AD_MONITOR_STARTED,
    AD_MONITOR_ENDED,
    UNKNOWN
}
