/*
 * Decides, move by move, whether the enclosing ViewPager2 may intercept touches. It finds the
 * pager by walking up the parents and asks the first child whether it can scroll either way along
 * the pager's orientation. On ACTION_DOWN it blocks interception; once a move passes the touch
 * slop, it either keeps blocking or lets the pager take over. It never consumes events itself and
 * only calls requestDisallowInterceptTouchEvent on its parent.
 */
package com.valroto.weather.android.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Hosts a scrollable child (e.g. a horizontal timeline) inside a [ViewPager2]: while the child can
 * still scroll along the pager's orientation, the pager is kept from taking the gesture; a gesture
 * mostly across that orientation, or one the child cannot follow, goes to the pager.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Movement below this many pixels on both scaled axes is not yet treated as a scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Where ACTION_DOWN landed, in this view's coordinates; every later move is measured from
     * here.
     */
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Null when no ancestor is a ViewPager2, and then the host changes nothing.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var view = parent as? View
            while (view != null && view !is ViewPager2) view = view.parent as? View
            return view
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving by a positive delta scrolls content toward the start, so the sign is
        // flipped: a delta of 12f checks direction -1.
        val direction = -delta.sign.toInt()
        // Only the first child is asked; with no children, nothing counts as scrollable.
        val child = if (childCount > 0) getChildAt(0) else return false
        return if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) child.canScrollHorizontally(direction)
        else child.canScrollVertically(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val orientation = parentViewPager?.orientation
        if (orientation != null && (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f))) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                initialX = e.x
                initialY = e.y
                // Blocks the pager from the first touch so that its own slop check cannot take a
                // drag the child may want.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - initialX
                val dy = e.y - initialY
                val horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // A pager swipe needs to be clearly along its orientation: half weight on that axis.
                val scaledDx = dx.absoluteValue * if (horizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (horizontal) 1f else .5f
                // Example in a horizontal pager with a slop of 8: dx 20 and dy 10 give scaledDx 10
                // and scaledDy 10, and both pass the slop. Since dy is not greater, the move
                // counts as along the pager, and the child keeps it if it can still scroll that
                // way.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    val across = horizontal == (scaledDy > scaledDx)
                    // Passing false lets the parent intercept again, either because the move runs
                    // across the pager or because the child is at its edge in that direction.
                    parent.requestDisallowInterceptTouchEvent(!across && canChildScroll(orientation, if (horizontal) dx else dy))
                }
            }
        }
        // The host never intercepts for itself; the default result lets the child receive the
        // events.
        return super.onInterceptTouchEvent(e)
    }
}
