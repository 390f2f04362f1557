/*
 * A horizontal, non-reversed linear layout manager whose smooth scrolls move at a fixed physical
 * speed per inch, whatever the screen density.
 */
package com.valroto.weather.ui.widget.linearlayoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Milliseconds to scroll one inch; a larger value gives a slower scroll.
     */
    private val millisPerInch = 90f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel: at 420 dpi, 90 / 420 ≈ 0.214, so 1000 pixels take about
                // 214 ms.
                return millisPerInch / displayMetrics.densityDpi
            }
        }
        // The target must be set before the scroll starts.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
