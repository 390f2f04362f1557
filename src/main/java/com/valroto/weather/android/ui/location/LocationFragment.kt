/*
 * Shows one RecyclerView that swaps between two adapters according to the view model's mode: the
 * manage list of saved and recently viewed places, and the search results. Typing feeds
 * searchLocation, whose results come back into the search adapter, while manageItems feeds the
 * manage adapter. Drag and drop uses an ItemTouchHelper: the move listener moves rows inside the
 * adapter, and onItemDropped reports the order to the view model. A saved location returns to
 * home. Recently viewed places and search results that are already saved open the detail screen;
 * other results open the preview.
 */
package com.valroto.weather.android.ui.location

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.locations.CurrentLocationSwitchHolder
import app.locations.HomeListItem
import app.locations.LocationFragmentBase
import app.locations.LocationsAdapter
import app.locations.LocationsAdapter2
import app.locations.LocationsNavigation
import app.network.ApiResult
import app.push.textChanges
import app.recyclerview.ItemDragCallback
import app.ui.binding.LocationSearchBinding
import com.valroto.weather.R
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Saved locations (reorder, rename, remove), recently viewed places, the current-location switch
 * and the location search.
 */
class LocationFragment : LocationFragmentBase(R.layout.location_search) {

    private val viewModel: LocationViewModel by viewModels()

    /**
     * A grant adds the device's location to the saved list; a refusal changes nothing here.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.addCurrentLocationToSavedLocations()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LocationSearchBinding.bind(view)

        // Only saved-location rows move; headers, recently viewed and notices stay put.
        val dragCallback = ItemDragCallback(onItemDropped = viewModel::reorderLocations)
        // The same helper is given to the adapter and then attached to the list below.
        val touchHelper = ItemTouchHelper(dragCallback)
        // Removing passes only the place id string; renaming and the edit toggle go straight to
        // the view model.
        val locationsAdapter = LocationsAdapter(
            touchHelper,
            onRemoveClicked = { viewModel.deleteSavedLocation(it.placeId.id) },
            onRenameClicked = viewModel::renameSavedLocation,
            onRecentlyViewedClicked = { openDetail(it.args) },
            onEditToggleClicked = viewModel::toggleEditing,
            onSavedLocationClicked = {
                viewModel.onSavedLocationClicked(it.id)
                findNavController().navigateUp()
            }
        )
        // Returning false rejects a step of the drag. A position of -1 or one beyond the list
        // gives null from getOrNull and is rejected; for example, moving from 2 to 0 is refused
        // when row 0 is a header.
        dragCallback.setMoveListener { _, viewHolder, target ->
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            val movable = locationsAdapter.items.getOrNull(from).isLocationRow() &&
                locationsAdapter.items.getOrNull(to).isLocationRow()
            // This only changes what is shown; the view model hears of the new order only through
            // onItemDropped.
            if (movable) locationsAdapter.moveItem(from, to)
            movable
        }
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // A result not yet saved opens the preview, whose add-location button shows while it can be saved.
        val searchAdapter = LocationsAdapter2(emptyList()) { item ->
            item.placeArgs?.let { if (item.isSavedLocation) openDetail(it) else openPreview(it, item.canSave) }
        }

        // Passes the switch's new state and the launcher to the view model, so the permission
        // request can start from there.
        val switchHolder = CurrentLocationSwitchHolder(binding) { checked ->
            viewModel.enableCurrentLocation(checked, locationPermissionLauncher)
        }

        binding.back.setOnClickListener { findNavController().navigateUp() }
        // Clearing the text makes textChanges emit an empty query.
        binding.txtCancel.setOnClickListener { binding.locationText.setText("") }

        // Every change is sent as it arrives, and null text is sent as an empty string.
        binding.locationText.textChanges()
            .onEach { viewModel.searchLocation(it?.toString().orEmpty()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.mode
            .onEach { mode ->
                val adapter: RecyclerView.Adapter<*> = when (mode) {
                    LocationViewModel.Mode.SAVED_LOCATIONS -> locationsAdapter
                    LocationViewModel.Mode.SEARCH -> searchAdapter
                }
                // The adapter is swapped only when it actually changes, since setting it again
                // would rebind every row.
                if (binding.recyclerView.adapter !== adapter) binding.recyclerView.adapter = adapter
                // The cancel button shows only while searching.
                binding.txtCancel.visibility =
                    if (mode == LocationViewModel.Mode.SEARCH) View.VISIBLE else View.GONE
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.manageItems
            .onEach { locationsAdapter.updateItems(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // An error shows an empty list, and loaded results replace the whole list.
        viewModel.searchResults
            .onEach { result ->
                searchAdapter.updateItems(
                    when (result) {
                        // A search in flight shows one placeholder row.
                        ApiResult.Empty -> listOf(LocationViewModel.SearchItem.Loading)
                        is ApiResult.Error -> emptyList()
                        is ApiResult.ReadStateLoaded -> result.value
                    }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The switch follows this flow rather than the last tap.
        viewModel.hasCurrentLocation
            .onEach { switchHolder.setChecked(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only static and current-location rows qualify; null, which an out-of-range position gives,
     * does not.
     */
    private fun HomeListItem?.isLocationRow() =
        this is HomeListItem.StaticLocation || this is HomeListItem.Current

    /**
     * The view model is told which place is opened before each navigation.
     */
    private fun openDetail(args: WeatherDetailArguments) {
        viewModel.onLocationPreviewOpen(args)
        findNavController().navigate(LocationsNavigation.actionNavLocationsToDetail(args))
    }

    private fun openPreview(args: WeatherDetailArguments, canSave: Boolean) {
        viewModel.onLocationPreviewOpen(args)
        // The keys match what the preview reads: its view model takes "detailArgs" from saved
        // state, and the fragment reads canSave from its navigation arguments.
        findNavController().navigate(R.id.nav_preview_weather_detail, bundleOf("detailArgs" to args, "canSave" to canSave))
    }
}
