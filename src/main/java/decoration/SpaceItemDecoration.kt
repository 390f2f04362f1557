/*
 * Adds a bottom gap to every row except the last.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space px below every row but the last.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 4 items, positions 0 to 2 get the space and position 3 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = space
    }
}
