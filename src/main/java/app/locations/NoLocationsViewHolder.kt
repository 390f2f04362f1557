package app.locations

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import com.valroto.weather.android.databinding.ListItemNoLocationsBinding

class NoLocationsViewHolder(parent: ViewGroup) :
    BaseViewHolder<LocationListItem.NoLocations, ListItemNoLocationsBinding>(
        parent, ListItemNoLocationsBinding::inflate
    ) {

    /**
     * Layout is fixed, so there is nothing to bind.
     */
    override fun bind(item: LocationListItem.NoLocations) = Unit
}
