/*
 * Describes a stream chapter's nullable start time, end time and type.
 */
package com.valroto.android.video.player.args

interface StreamChapter {
    val endTime: Double?
    val startTime: Double?
    val type: String?
}
