/*
 * Finds the x pixel, in the time bar's parent coordinates, at which to place a view so it is
 * centered over the playback position, held inside the bar's horizontal extent.
 */
package com.valroto.android.video.player.utils

import android.view.ViewGroup

import com.valroto.android.video.player.FoxPlayerTimeBar

/**
 * Example: bar width 1000, left 20, view width 100, position 30 of 120: 1000*0.25=250, +20-50
 * gives 220. That passes the start check (170 >= 20) and the end check (320 <= 1020), so the
 * result is 220.0.
 */
internal fun FoxPlayerTimeBar.getCurrentPosUIInPixelPosToSetRelativeUI(
    relativeView: ViewGroup,
    contentDuration: Long,
    playbackCurrentPositionInContentDuration: Long
): Float {
    val timeBarUIWidthInPixels = width
    val offsetPaddingTimeBarUIStartPixelPos = left // TimeBar view's current pixel position from parent layout (ViewGroup) start side
    val offsetPaddingTimeBarUIEndPixelPos = offsetPaddingTimeBarUIStartPixelPos + timeBarUIWidthInPixels
    val previewIconUIWidth = relativeView.width
    val previewIconHalfUIWidth = previewIconUIWidth / 2

    // calculate timeBar current position in pixels, shifted so the relative view is centered on it
    val thumbCurrentPosUIXStartAnchorInPixelsToSetPreviewIcon = (timeBarUIWidthInPixels *
            (playbackCurrentPositionInContentDuration * 1.0 / (contentDuration * 1.0)))
        .toInt() + offsetPaddingTimeBarUIStartPixelPos - previewIconHalfUIWidth

    var currentPosUIInPixelPosToSetRelativeUI = offsetPaddingTimeBarUIStartPixelPos
    // The centered spot is used only if it lies at least half a view width past the bar's start.
    // Otherwise the view sits flush with the start. For position 0 in the example, -30 fails and
    // the result is 20.
    if (thumbCurrentPosUIXStartAnchorInPixelsToSetPreviewIcon - previewIconHalfUIWidth >= offsetPaddingTimeBarUIStartPixelPos) {
        currentPosUIInPixelPosToSetRelativeUI = thumbCurrentPosUIXStartAnchorInPixelsToSetPreviewIcon
    }

    // This runs after the start check, so the right edge wins when the view is wider than the room
    // left.
    if (currentPosUIInPixelPosToSetRelativeUI + previewIconUIWidth > offsetPaddingTimeBarUIEndPixelPos) {
        currentPosUIInPixelPosToSetRelativeUI =
            offsetPaddingTimeBarUIEndPixelPos - previewIconUIWidth
    }

    return currentPosUIInPixelPosToSetRelativeUI.toFloat()
}
