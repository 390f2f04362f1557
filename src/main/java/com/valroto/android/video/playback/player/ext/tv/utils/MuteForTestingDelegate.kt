/*
 * Counts D-pad presses toward a hidden mute toggle on a FoxTVPlayer, keeping the press counts and
 * the last press time between calls. Each key-down passes a timeout check and then the sequence
 * counter. When the sequence completes, mute flips and the state is cleared.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import android.view.KeyEvent

import com.valroto.android.video.playback.player.ext.tv.FoxTVPlayer

class MuteForTestingDelegate {
    /**
     * EXPLANATION
     *  KEYCODE_DPAD_UP = 19
     *  KEYCODE_DPAD_DOWN = 20
     *  Must click UP button two times
     *  Then must click DOWN button three times in a row to toggle mute
     */

    // Mute for testing
    private var lastClickTimeMs: Long = 0L
    private var timesUpClicked = 0
    private var timesDownClicked = 0
    private val upCountMax = 2
    private val downCountMax = 3
    private val clickTimeoutMs = 3000L // 3 seconds

    private fun handleKeyCode(keyCode: Int, player: FoxTVPlayer) {
        when(keyCode) {
            // A third UP resets instead of counting, so four UPs in a row leave one UP counted. A
            // DOWN before two UPs is ignored but still refreshes the timer.
            KeyEvent.KEYCODE_DPAD_UP -> if (timesUpClicked < upCountMax) timesUpClicked += 1 else resetClickState()
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (timesUpClicked == upCountMax && timesDownClicked < downCountMax) {
                    timesDownClicked += 1
                    if (timesDownClicked == downCountMax) {
                        // Toggle mute for testing
                        player.setMute(!player.muted)
                        resetClickState()
                    }
                }
            }
        }
    }

    private fun handleKeyEvent(keyCode: Int, event: KeyEvent, player: FoxTVPlayer) {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val currentTimeMs = System.currentTimeMillis()
            // A gap of 3000 ms or more clears progress before the press is counted. A last press
            // time of zero marks no earlier press, so the first press always counts.
            if (!isValidClick(currentTimeMs)) {
                resetClickState()
            }
            lastClickTimeMs = currentTimeMs
            handleKeyCode(keyCode, player)
        }
    }

    private fun isValidClick(currentTimeMs: Long): Boolean {
        return lastClickTimeMs == 0L || currentTimeMs - lastClickTimeMs < clickTimeoutMs
    }

    private fun resetClickState() {
        lastClickTimeMs = 0L
        timesUpClicked = 0
        timesDownClicked = 0
    }

    fun handleMuteForTesting(keyCode: Int, event: KeyEvent, player: FoxTVPlayer) {
        handleKeyEvent(keyCode, event, player)
    }
}
