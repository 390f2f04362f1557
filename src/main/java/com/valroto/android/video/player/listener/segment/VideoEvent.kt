/*
 * Defines every analytics event the segment listener can report. Each entry pairs the display key
 * given to onEventFired with one SegmentScope type bit, which AnalyticRequest ANDs with property
 * scopes to choose what to compute. Entries also carry an optional state tag and, for content
 * starts, a startType. fireEvent compares these entries to find duplicates, and PodIdManager
 * counts them.
 */
package com.valroto.android.video.player.listener.segment

import com.valroto.android.video.player.listener.segment.SegmentScope.SCOPE_NIELSEN
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_BREAK_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_BREAK_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_PAUSED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_PLAYING
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_RESUMED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_SKIPPED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_AD_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_CONTENT_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_CONTENT_PLAYING
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_CONTENT_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_BUFFER_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_INTERRUPTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_PAUSED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_RESUMED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_SEEK_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_PLAYBACK_STARTED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_SLATE_COMPLETED
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_SLATE_PLAYING
import com.valroto.android.video.player.listener.segment.SegmentScope.TYPE_VIDEO_SLATE_STARTED

/**
 * key need not be unique: four entries share "Video Content Started" and the content-start type
 * bit, so only startType tells them apart.
 */
enum class VideoEvent(
    val key: String,
    val type: Int,
    val state: String? = null,
    val startType: String? = null,
) {
    /**
     * Sent on the first FoxPlayer load and again at each live content boundary.
     */
    PLAYBACK_STARTED(
        key = "Video Playback Started",
        type = TYPE_VIDEO_PLAYBACK_STARTED.toInt(),
        state = "start",
        startType = null,
    ),
    /**
     * A following play click or lifecycle resume answers it with PLAYBACK_RESUMED.
     */
    PLAYBACK_PAUSED(
        key = "Video Playback Paused",
        type = TYPE_VIDEO_PLAYBACK_PAUSED.toInt(),
        state = "pause",
        startType = null,
    ),
    /**
     * Start and completion of buffering share the state "buffer"; only type and key differ.
     */
    PLAYBACK_BUFFER_STARTED(
        key = "Video Playback Buffer Started",
        type = TYPE_VIDEO_PLAYBACK_BUFFER_STARTED.toInt(),
        state = "buffer",
        startType = null,
    ),
    PLAYBACK_BUFFER_COMPLETED(
        key = "Video Playback Buffer Completed",
        type = TYPE_VIDEO_PLAYBACK_BUFFER_COMPLETED.toInt(),
        state = "buffer",
        startType = null,
    ),
    PLAYBACK_RESUMED(
        key = "Video Playback Resumed",
        type = TYPE_VIDEO_PLAYBACK_RESUMED.toInt(),
        state = "resume",
        startType = null,
    ),
    /**
     * Fired at each live boundary and when on-demand content completes, after any
     * CONTENT_COMPLETED.
     */
    PLAYBACK_COMPLETED(
        key = "Video Playback Completed",
        type = TYPE_VIDEO_PLAYBACK_COMPLETED.toInt(),
        state = "end",
        startType = null,
    ),
    /**
     * Shares the state "pause" with PLAYBACK_PAUSED. Its position comes from the last recorded
     * tick rather than from the event.
     */
    PLAYBACK_INTERRUPTED(
        key = "Video Playback Interrupted",
        type = TYPE_VIDEO_PLAYBACK_INTERRUPTED.toInt(),
        state = "pause",
        startType = null,
    ),
    /**
     * Seek start and completion share the state "seek". Seek start also records the seek position
     * in seconds.
     */
    PLAYBACK_SEEK_STARTED(
        key = "Video Playback Seek Started",
        type = TYPE_VIDEO_PLAYBACK_SEEK_STARTED.toInt(),
        state = "seek",
        startType = null,
    ),
    PLAYBACK_SEEK_COMPLETED(
        key = "Video Playback Seek Completed",
        type = TYPE_VIDEO_PLAYBACK_SEEK_COMPLETED.toInt(),
        state = "seek",
        startType = null,
    ),
    /**
     * Same key, type and state as the chapter variants below, with no startType.
     */
    CONTENT_STARTED(
        key = "Video Content Started",
        type = TYPE_VIDEO_CONTENT_STARTED.toInt(),
        state = "start",
        startType = null,
    ),
    /**
     * One of three events that fireEvent sends even when it repeats the last one, so every
     * distinct tick is reported.
     */
    CONTENT_PLAYING(
        key = "Video Content Playing",
        type = TYPE_VIDEO_CONTENT_PLAYING.toInt(),
        state = "play",
        startType = null,
    ),
    /**
     * Advances the content pod id each time it passes fireEvent.
     */
    CONTENT_COMPLETED(
        key = "Video Content Completed",
        type = TYPE_VIDEO_CONTENT_COMPLETED.toInt(),
        state = "end",
        startType = null,
    ),

    /**
     * Chosen for a live start that does not follow an ad break or slate, and for an on-demand
     * start at position 0.
     */
    CONTENT_STARTED_CHAPTER_START(
        key = "Video Content Started",
        type = TYPE_VIDEO_CONTENT_STARTED.toInt(),
        state = "start",
        startType = "start",
    ),

    /**
     * Chosen for an on-demand start at a non-zero position that does not come right after an ad
     * break.
     */
    CONTENT_STARTED_CHAPTER_RESUME(
        key = "Video Content Started",
        type = TYPE_VIDEO_CONTENT_STARTED.toInt(),
        state = "start",
        startType = "resume",
    ),

    /**
     * Chosen for content right after AD_BREAK_COMPLETED, and on live streams also right after
     * VIDEO_SLATE_COMPLETED.
     */
    CONTENT_START_CHAPTER_BREAK(
        key = "Video Content Started",
        type = TYPE_VIDEO_CONTENT_STARTED.toInt(),
        state = "start",
        startType = "chapter",
    ),

    AD_STARTED(
        key = "Video Ad Started",
        type = TYPE_VIDEO_AD_STARTED.toInt(),
        state = "start",
        startType = null,
    ),
    /**
     * Ad ticks are exempt from duplicate suppression, like content and slate ticks.
     */
    AD_PLAYING(
        key = "Video Ad Playing",
        type = TYPE_VIDEO_AD_PLAYING.toInt(),
        state = "play",
        startType = null,
    ),
    /**
     * Moves PodIdManager to the next ad position within the current pod.
     */
    AD_COMPLETED(
        key = "Video Ad Completed",
        type = TYPE_VIDEO_AD_COMPLETED.toInt(),
        state = "end",
        startType = null,
    ),
    /**
     * Has no state. From the second break on, it moves to a new content pod id unless a
     * CONTENT_COMPLETED has already moved it.
     */
    AD_BREAK_STARTED(
        key = "Video Ad Break Started",
        type = TYPE_VIDEO_AD_BREAK_STARTED.toInt(),
        state = null,
        startType = null,
    ),
    /**
     * Moves to the next ad pod id and resets the ad position to 1.
     */
    AD_BREAK_COMPLETED(
        key = "Video Ad Break Completed",
        type = TYPE_VIDEO_AD_BREAK_COMPLETED.toInt(),
        state = null,
        startType = null,
    ),
    AD_PAUSED(
        key = "Video Ad Paused",
        type = TYPE_VIDEO_AD_PAUSED.toInt(),
        state = "pause",
        startType = null,
    ),
    AD_RESUMED(
        key = "Video Ad Resumed",
        type = TYPE_VIDEO_AD_RESUMED.toInt(),
        state = "resume",
        startType = null,
    ),
    AD_SKIPPED(
        key = "Video Ad Skipped",
        type = TYPE_VIDEO_AD_SKIPPED.toInt(),
        state = "skipped",
        startType = null,
    ),
    /**
     * Slate types lie outside SCOPE_VIDEO, so only properties scoped to slate bits are computed
     * for these three.
     */
    VIDEO_SLATE_STARTED(
        key = "Video Slate Started",
        type = TYPE_VIDEO_SLATE_STARTED.toInt(),
        state = null,
        startType = null,
    ),
    /**
     * Repeats pass duplicate suppression. The position is the number of seconds since the slate
     * started.
     */
    VIDEO_SLATE_PLAYING(
        key = "Video Slate Playing",
        type = TYPE_VIDEO_SLATE_PLAYING.toInt(),
        state = null,
        startType = null,
    ),
    VIDEO_SLATE_COMPLETED(
        key = "Video Slate Completed",
        type = TYPE_VIDEO_SLATE_COMPLETED.toInt(),
        state = null,
        startType = null,
    ),
    /**
     * Type 0 overlaps no property scope. The listener sends this key directly, with only the ID3
     * tag property.
     */
    NIELSEN_ID3_TAG_DETECTED(
        key = "Nielsen ID3 Tag Detected",
        type = SCOPE_NIELSEN,
        state = null,
        startType = null,
    )
}
