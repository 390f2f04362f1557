/*
 * Lays items out vertically. Whenever a child asks for focus, it is recorded in a flow and
 * smoothly scrolled so that the point a quarter down the item meets the point a quarter down the
 * visible area.
 */
package com.valroto.weather.ui.layout

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State
import kotlinx.coroutines.flow.MutableStateFlow

class VerticalLayoutManager(private val context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Holds the last child that requested focus, and is null until the first request.
     */
    val focusedChild = MutableStateFlow<View?>(null)

    class VerticalSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: a box from 0 to 1000 gives 250, and an item from 400 to 600 gives 450. The
            // result is -200, which lifts the item 200 pixels so it starts at 200.
            val center1 = (boxEnd - boxStart) / 4 + boxStart // Point a quarter of the way into the visible area
            val center2 = (viewEnd - viewStart) / 4 + viewStart // Point a quarter of the way into the item view
            return center1 - center2 // Calculate the offset
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi // Speed setting
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_END
        }

        companion object {
            private const val MILLISECONDS_PER_INCH : Float = 30F
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: State, position: Int) {
        if (state.isPreLayout) {
            scrollToPosition(position)
        } else if (position == RecyclerView.NO_POSITION && state.itemCount > 0) {
            smoothScrollToPosition(recyclerView, state, 0)
        } else {
            val scroller = VerticalSmoothScroller(context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    override fun onRequestChildFocus(
        parent: RecyclerView,
        state: State,
        child: View,
        focused: View?
    ): Boolean {
        // Returning true tells RecyclerView that this manager has handled the scroll. A child with
        // no adapter position scrolls the list to its top.
        focusedChild.value = child
        smoothScrollToPosition(parent, state, parent.getChildAdapterPosition(child))
        return true
    }
}
