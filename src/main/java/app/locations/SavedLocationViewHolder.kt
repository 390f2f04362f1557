/*
 * Binds the current-location row of the home list, whose label always comes from the
 * current_location string. In edit mode the drag handle is visible and starts an ItemTouchHelper
 * drag on touch-down, and row clicks are removed. Otherwise the handle is made invisible but keeps
 * its layout space, and a tap on the row reports the item's place id.
 */
package app.locations

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ItemTouchHelper
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.CurrentLocationItemBinding

class SavedLocationViewHolder(
    parent: ViewGroup,
    private val touchHelper: ItemTouchHelper,
    private val onSavedLocationClicked: ((PlaceId) -> Unit)
) :
    BaseViewHolder<HomeListItem.Current, CurrentLocationItemBinding>(
        parent,
        CurrentLocationItemBinding::inflate
    ) {
    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: HomeListItem.Current) {
        val name = itemView.context.getString(R.string.current_location)
        binding.name.text = name
        binding.dragIndicator.contentDescription = itemView.context.getString(R.string.reorder_format, name)

        // Make the drag indicator work for drag and drop of this list item while in edit mode
        binding.dragIndicator.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(this)
            }
            // Returning true consumes every event on the handle, so its touches are never passed
            // on as clicks.
            true
        }
        binding.dragIndicator.isInvisible = !item.isEditing

        if (item.isEditing) {
            // Remove click listener while editing
            binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener {
                onSavedLocationClicked(item.placeId)
            }
        }
    }
}
