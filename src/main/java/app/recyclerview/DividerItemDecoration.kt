package app.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Divider decoration for a [RecyclerView] with functionality to exclude some Holder types.
 * @param context Required for applying the same attributes that were used in the [ListView].
 * @param orientation The orientation of the list.
 * @param excludeClasses A list of [RecyclerView.ViewHolder] classes that will be excluded from being drawn with a divider.
 */
class DividerItemDecoration(
    context: Context,
    orientation: Int,
    private val excludeClasses: List<KClass<out RecyclerView.ViewHolder>>
) : RecyclerView.ItemDecoration() {

    /**
     * Null when the theme has no listDivider; offsets and drawing are then skipped.
     */
    private var divider: Drawable?
    private val bounds: Rect

    private var orientation = 0

    init {
        //to apply the same attribute you used in the list view divider, you can use androids default list divider
        val typedArray = context.obtainStyledAttributes(ATTRS)
        // Index 0 corresponds to the only entry in ATTRS, android.R.attr.listDivider.
        divider = typedArray.getDrawable(0)
        if (divider == null) {
            Timber.e(
                "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute or call setDrawable()"
            )
        }
        // The TypedArray must be recycled after reading, or the pooled array stays held.
        typedArray.recycle()
        // Throws IllegalArgumentException for anything other than VERTICAL or HORIZONTAL.
        setOrientation(orientation)
        bounds = Rect()
    }

    private fun setOrientation(orientation: Int) {
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw IllegalArgumentException(
                "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
            )
        }
        this.orientation = orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //drawVertical divider off the bottom of the items, or to the right edge of items when drawHorizontal
        if (this.divider == null || isExcluded(view, parent)) {
            // Indexed set sets left, top, right and bottom; all zero means no space is reserved
            // for excluded or divider-less items.
            outRect[0, 0, 0] = 0
            return
        }

        if (this.orientation == RecyclerView.VERTICAL) {
            // A vertical list reserves space only below each item, equal to the divider's height;
            // e.g. a 2px divider adds 2px under every row.
            outRect[0, 0, 0] = this.divider!!.intrinsicHeight
        } else {
            // A horizontal list reserves space only to the right of each item, equal to the
            // divider's width.
            outRect[0, 0, this.divider!!.intrinsicWidth] = 0
        }
    }

    //draws the dividers at correct positions along the items
    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager != null && divider != null) {
            if (this.orientation == RecyclerView.VERTICAL) {
                // A vertical list gets horizontal lines, so the names are crossed on purpose.
                drawHorizontal(canvas, parent)
            } else {
                drawVertical(canvas, parent)
            }
        }
    }

    /**
     * [Canvas.clipRect] will not draw on pixels outside of the area given in the input parameters.
     * This is useful to limit the drawable area so we can also use this to modify the divider position (model) in code if needed.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        //to modify the divider position with left || right margin, just edit the left || right variable values

        //save the current canvas state before clipRect() was called, i.e. save state
        canvas.save()

        // Horizontal extent of every divider; only the vertical position changes per child.
        val left: Int
        val right: Int

        //is padding defined? define the drawing area between those paddings
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            // With clipToPadding the dividers are trimmed to the padded area so they do not bleed
            // into padding.
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else { //no padding defined. Then make it as wide as the parent view
            left = 0
            right = parent.width
        }

        //draw for each child
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)

            //if you are excluding a drawable, you may want to configure that in this if conditional
            if (isExcluded(child, parent)) {
                continue
            }

            // Bounds include decoration offsets and margins, so the bottom edge lands at the end
            // of the space reserved in getItemOffsets.
            parent.getDecoratedBoundsWithMargins(child, bounds) //start drawing a new rectangle; with padding removed
            // Adding translationY keeps the divider following items while they animate.
            val bottom: Int = bounds.bottom + Math.round(child.translationY) //calculate the bottom of this child
            // The divider fills the last intrinsicHeight pixels of the reserved gap; e.g. bottom
            // 120 with height 2 gives top 118.
            val top: Int = bottom - divider!!.intrinsicHeight //calculate the top of the child
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }

        canvas.restore() //restore our earlier saved state before clipRect() was called
    }

    /**
     * @see [drawHorizontal]
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)

            if (isExcluded(child, parent)) {
                continue
            }

            val layoutManager = parent.layoutManager!!
            layoutManager.getDecoratedBoundsWithMargins(child, bounds)
            // Same as the horizontal case but along x: the divider sits in the reserved strip at
            // the right edge, following translationX.
            val right: Int = bounds.right + Math.round(child.translationX)
            val left: Int = right - divider!!.intrinsicWidth
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * @return True if [child] should be excluded from having a decoration drawn around it.
     */
    private fun isExcluded(child: View, parent: RecyclerView): Boolean {
        val holder: RecyclerView.ViewHolder = parent.getChildViewHolder(child)
        // Matching is by exact class, so subclasses of an excluded holder still get dividers.
        return excludeClasses.contains(holder::class)
    }

    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
