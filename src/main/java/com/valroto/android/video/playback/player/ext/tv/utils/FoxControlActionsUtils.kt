package com.valroto.android.video.playback.player.ext.tv.utils

import androidx.leanback.widget.c_2
import androidx.leanback.widget.d_2
import androidx.leanback.widget.x

import com.valroto.android.video.player.views.FoxPlayerBaseViewUI.LivePlaybackUI

class FoxControlActionsUtils {
    /**
     * A hidden action not yet in the adapter is inserted at position and its index returned;
     * otherwise its current index is returned, which is -1 when it is absent and not hidden.
     */
    fun getActionPosition(position: Int, action: c_2, adapter: d_2): Int {
        return if (action.isHidden(adapter)) {
            adapter.safeAddToPosition(position, action)
        } else {
            adapter.c.indexOf(action)
        }
    }

    fun c_2.isDisabled(): Boolean {
        return b == LivePlaybackUI.ControlButtonState.STATE_DISABLED.toString()
    }

    fun c_2.isEnabled(): Boolean {
        return b == LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString()
    }

    fun c_2.isHidden(adapter: d_2?): Boolean {
        // Hidden means the state string says hidden and the action is missing from the adapter; a
        // null adapter never counts as hidden.
        return b == LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString() && adapter?.c?.indexOf(this) == -1
    }

    fun d_2.safeAddToPosition(position: Int, item: Any): Int {
        // An out-of-range position, including one equal to the size, appends and returns the last
        // index instead of throwing.
        return if (position in 0 until c.size) {
            c.add(position, item)
            a.c(position)
            position
        } else {
            e(item)
            c.size - 1
        }
    }

    fun c_2.setDisabled() {
        b = LivePlaybackUI.ControlButtonState.STATE_DISABLED.toString()
    }

    fun c_2.setEnabled() {
        b = LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString()
    }

    fun c_2.setHidden() {
        b = LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString()
    }

    fun x?.isNullOrEmpty(): Boolean {
        return this == null || this.d() == 0
    }
}
