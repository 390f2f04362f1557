package app.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * [ItemTouchHelper.Callback] that helps handle drag and drop, and filter which items can and cannot be interacted with.
 */
class ItemDragCallback(
    private val longPressDragEnabled: Boolean = false,
    private var moveListener: (
        (
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) -> Boolean
        )? = null,
    private val onItemDropped: (startIndex: Int, endIndex: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP.or(ItemTouchHelper.DOWN),
    0
) {
    /**
     * After the drop is performed, gets the start index of the drag from [onSelectedChanged],
     * and ends the drop at [toPosition] within the [moveListener].
     */
    private var fromPosition = -1

    /**
     * Get the position where this holder ends, within the [moveListener]'s scope.
     */
    private var toPosition = -1

    /**
     * Position is recorded only when the listener accepts the move; with no listener moves are
     * refused.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // After several accepted moves, the last accepted target becomes the drop position.
        val toPosition = target.adapterPosition
        val supportDrop = moveListener?.invoke(recyclerView, viewHolder, target) ?: false

        if (supportDrop) {
            this.toPosition = toPosition
        }

        return supportDrop
    }

    public override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // No swipe support
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // Captures where the drag started; later moves do not change it.
            fromPosition = viewHolder.adapterPosition
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Reports a drop only when a drag began and at least one move was accepted, then
            // resets both to -1 for the next gesture.
            if (fromPosition != -1 &&
                toPosition != -1
            ) {
                onItemDropped.invoke(fromPosition, toPosition)
            }

            fromPosition = -1
            toPosition = -1
        }
    }

    fun setMoveListener(listener: ((recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) -> Boolean)?) {
        moveListener = listener
    }

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled
}
