/*
 * Gives each card half of search_grid_spacing on every side, so two neighbouring cards add up to
 * the full spacing.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valroto.weather.R

/**
 * An even gap around each card of a grid.
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, 16 px gives 8 per side, 16 between cards and 8 at the outer edges; an odd
        // 15 rounds down to 7 per side.
        val half = view.resources.getDimensionPixelSize(R.dimen.search_grid_spacing) / 2
        outRect.set(half, half, half, half)
    }
}
