/*
 * Binds one saved-location row that switches between a normal mode, where tapping opens the
 * location, and an edit mode with rename, remove and drag controls. Everything is set again on
 * each bind call, so every listener captures the item currently shown. The editor listener and the
 * rename listener both send the new name through onRenameClicked along with the place id's id
 * string. Its Boolean result decides whether the editor action counts as handled or whether the
 * bound name is put back.
 */
package app.locations

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import app.recyclerview.BaseViewHolder
import com.valroto.weather.R
import app.ui.binding.SavedLocationItemBinding

/**
 * ViewHolder responsible for showing information relevant to a saved location
 */
class SavedLocationViewHolder2(
    parent: ViewGroup,
    private val touchHelper: ItemTouchHelper,
    private val onRemoveClicked: (HomeListItem.StaticLocation) -> Unit,
    private val onRenameClicked: (String, String) -> Boolean,
    private val onSavedLocationClicked: (PlaceId) -> Unit
) : BaseViewHolder<HomeListItem.StaticLocation, SavedLocationItemBinding>(
    parent,
    SavedLocationItemBinding::inflate
) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: HomeListItem.StaticLocation) {


        // In edit mode the editable field takes the name's place but stays disabled until the
        // rename button enables it. The name is made INVISIBLE rather than GONE, so the layout
        // keeps its size. Row clicks are removed so that taps cannot open the location.
        when(item.isEditing){
            true -> {
                binding.editableName.setEnabled(false);
                binding.editableName.setVisibility(View.VISIBLE)
                binding.name.setVisibility(View.INVISIBLE)

                binding.editableName.setOnClickListener(null)
                binding.root.setOnClickListener(null)
            }
            else -> {

                binding.name.setVisibility(View.VISIBLE)
                binding.editableName.setVisibility(View.INVISIBLE)

                // Only outside edit mode does tapping the row open the saved location by its
                // placeId.
                binding.root.setOnClickListener{onSavedLocationClicked(item.placeId)}
            }
        }


        binding.editableName.setText(item.name)
        binding.name.text = item.name
        // A missing city, country or district code becomes an empty string. For city "Oslo", no
        // district and country "Norway", the subtitle reads "Oslo, Norway".
        binding.subTitle.text = LocationFormatter.formatCityRegion(
            item.city.orEmpty(), item.country.orEmpty(), item.adminDistrictCode.orEmpty()
        )

        binding.editableName.setOnEditorActionListener (SavedLocationEditListener(binding, this, item))
        binding.renameButton.contentDescription = itemView.context.getString(R.string.rename_format, item.name);
        binding.renameButton.setOnClickListener(SavedLocationRenameListener(binding, this, item))

        binding.btnRemove.contentDescription = itemView.context.getString(R.string.remove_format, item.name)
        binding.btnRemove.setOnClickListener{ onRemoveClicked(item)}

        binding.dragIndicator.contentDescription = itemView.context.getString(R.string.reorder_format, item.name)
        // Every touch is consumed by returning true, and ACTION_DOWN hands this holder to
        // ItemTouchHelper so the drag starts when the handle is pressed. Because performClick is
        // never called, the lint check is suppressed on bind.
        binding.dragIndicator.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(this)
            }
            true
        }

        // These three controls are VISIBLE only in edit mode and GONE otherwise, so they take no
        // space in the normal row.
        binding.renameButton.visibility = if(item.isEditing)View.VISIBLE else View.GONE
        binding.btnRemove.visibility = if(item.isEditing)View.VISIBLE else View.GONE
        binding.dragIndicator.visibility = if(item.isEditing)View.VISIBLE else View.GONE
    }


    /**
     * Only the Done action submits the typed name, and onRenameClicked's result is returned as
     * whether the action was handled. Every other action is reported as handled without renaming.
     */
    private class SavedLocationEditListener(private val binding: SavedLocationItemBinding, private val viewHolder: SavedLocationViewHolder2, private val item: HomeListItem.StaticLocation) : TextView.OnEditorActionListener{
        override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {

            var result = true
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                result = viewHolder.onRenameClicked.invoke(item.placeId.id, binding.editableName.text.toString())

            }
            return result
        }


    }

    private class SavedLocationRenameListener(
        private val binding: SavedLocationItemBinding,
        private val viewHolder: SavedLocationViewHolder2,
        private val item: HomeListItem.StaticLocation,
    ) : View.OnClickListener {
        /**
         * Unlocks the field and places the cursor after the last character, then submits the
         * current text at once. A false result puts the bound name back into the field.
         */
        override fun onClick(view: View) {
            binding.editableName.setEnabled(true);
            binding.editableName.requestFocus();
            binding.editableName.setSelection(binding.editableName.getText().length);
            if (!viewHolder.onRenameClicked.invoke(item.placeId.id, binding.editableName.text.toString())) {
                binding.editableName.setText(item.name);
            }

        }
    }



}
