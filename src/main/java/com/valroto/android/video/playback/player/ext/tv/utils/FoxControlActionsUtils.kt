/*
 * Stores a leanback Action's visibility state in label1 as the string of a ControlButtonState, and
 * puts hidden actions back into an ArrayObjectAdapter. The extensions are class members, so
 * callers need an instance of this class in scope to use them.
 */
package com.valroto.android.video.playback.player.ext.tv.utils

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter

import com.valroto.android.video.player.views.FoxPlayerBaseViewUI.LivePlaybackUI

class FoxControlActionsUtils {
    fun getActionPosition(position: Int, action: Action, adapter: ArrayObjectAdapter): Int {
        // A hidden action is re-inserted; for example, position 5 in a size-3 adapter appends it
        // at index 3. Otherwise the current index is returned, which is -1 if the action is
        // absent.
        return if (action.isHidden(adapter)) {
            adapter.safeAddToPosition(position, action)
        } else {
            adapter.indexOf(action)
        }
    }

    fun Action.isDisabled(): Boolean {
        return label1 == LivePlaybackUI.ControlButtonState.STATE_DISABLED.toString()
    }

    fun Action.isEnabled(): Boolean {
        return label1 == LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString()
    }

    fun Action.isHidden(adapter: ArrayObjectAdapter?): Boolean {
        // A null adapter gives false, since null never equals -1.
        return label1 == LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString() && adapter?.indexOf(this) == -1
    }

    fun ArrayObjectAdapter.safeAddToPosition(position: Int, item: Any): Int {
        return if (position in 0 until size()) {
            add(position, item)
            position
        } else {
            add(item)
            size() - 1
        }
    }

    fun Action.setDisabled() {
        label1 = LivePlaybackUI.ControlButtonState.STATE_DISABLED.toString()
    }

    fun Action.setEnabled() {
        label1 = LivePlaybackUI.ControlButtonState.STATE_ENABLED.toString()
    }

    fun Action.setHidden() {
        label1 = LivePlaybackUI.ControlButtonState.STATE_HIDDEN.toString()
    }

    fun ObjectAdapter?.isNullOrEmpty(): Boolean {
        return this == null || this.size() == 0
    }
}
