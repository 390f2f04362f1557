/*
 * Lays items out in a horizontal row and stops right-key focus at the last item. Smooth scrolls
 * line the target's start up with the list's start at a fixed speed.
 */
package com.valroto.weather.ui.layout

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State

class HorizontalLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Returning the focused view keeps a rightward search on the last item, and null leaves every
     * other search to the default. With 5 items last is 4, so only index 4 with FOCUS_RIGHT is
     * held. The cast throws if the parent is not a RecyclerView.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val parent = focused.parent as RecyclerView
        val index = parent.getChildAdapterPosition(focused)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        return if (direction == View.FOCUS_RIGHT && index == last) {
            return focused
        } else {
            return null
        }
    }

    class CenteringSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
            return super.calculateDxToMakeVisible(view, SNAP_TO_START)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // At 160 dpi this gives 0.25 ms per pixel.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        companion object {
            private const val MILLISECONDS_PER_INCH = 40f
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: State, position: Int) {
        // During pre-layout it jumps straight to the position instead of animating.
        if (state.isPreLayout) {
            scrollToPosition(position)
        } else {
            val scroller = CenteringSmoothScroller(recyclerView.context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }
}
