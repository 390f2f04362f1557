/*
 * Reserves a gap as wide as drawable to the left of every card except position 0, then paints
 * drawable into those gaps.
 */
package V5

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws drawable as a divider between the cards of a horizontal list.
 */
class HorizontalItemMarginDecoration : RecyclerView.ItemDecoration() {
    /**
     * Must be set before the first layout pass; reading it unset throws.
     */
    lateinit var drawable: Drawable

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = drawable.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bounds fill exactly the gap that getItemOffsets left: with a 16-pixel drawable,
            // they run from child.left - 16 to child.left.
            drawable.setBounds(child.left - drawable.intrinsicWidth, child.top, child.left, child.bottom)
            drawable.draw(canvas)
        }
    }
}
