/*
 * Backs a locations screen that switches between a saved-locations list and a search list.
 * manageItems merges recently viewed places, the location manager's list and the editing flag into
 * sections that each start with a header. searchResults pairs the latest search result with
 * persisted saved locations to flag saved entries and whether more can be saved. Actions launch in
 * viewModelScope and write through the location manager or persistence, and those writes come back
 * through the flows above.
 */
package com.valroto.weather.android.ui.location

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import coroutines.DispatcherProvider
import app.locations.CurrentLocationId
import app.locations.HomeListItem
import app.locations.LocationFormatter
import app.locations.LocationListItem
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locations.PlaceModel
import app.locations.PlaceRepository
import app.locations.toSavedLocation
import permissions.PermissionNames
import app.persistence.SavedLocationPersistence
import repository.LocationSearchRepository
import resources.StringResources
import com.valroto.weather.R
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.detail.WeatherDetailArguments
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class LocationViewModel(
    private val locationManager: LocationManager2,
    private val locationSearchRepository: LocationSearchRepository,
    private val dispatchers: DispatcherProvider,
    private val savedLocationPersistence: SavedLocationPersistence,
    private val recentlyViewedPersistence: PlaceRepository,
    private val stringResources: StringResources
) : ViewModel() {

    /**
     * Holds the running search so that a new query cancels the previous one before it can emit.
     */
    private var searchJob: Job? = null

    /**
     * Starts on the saved list; searchLocation switches it to SEARCH for a non-empty query and
     * back for an empty one.
     */
    private val modeState = MutableStateFlow(Mode.SAVED_LOCATIONS)
    val mode =  modeState.asStateFlow()

    /**
     * Set by toggleEditing and cleared by deleteSavedLocation once no saved places remain; every
     * location row carries its value.
     */
    private val editing = MutableStateFlow(false)

    /**
     * Declared above manageItems because properties initialise in order and combine reads this
     * field at once; null means the first list has not arrived yet.
     */
    private val locationItems = locationManager.locations
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val manageItems = combine(locationItems, recentlyViewedPersistence.getAll(), editing) { locationItems, recentlyViewed, editing ->
        if(locationItems.isNullOrEmpty() &&  recentlyViewed.isEmpty())
            // A null list counts as empty here, so a fresh install with no history shows only the
            // add item.
            return@combine listOf(HomeListItem.AddLocationItem)
        // Recently viewed rows come first, which is why reorderLocations has to subtract an
        // offset.
        buildRecentlyViewedItems(recentlyViewed) + buildManageItems(locationItems, editing) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Returns nothing, not even a header, when the list is empty; otherwise a header followed by
     * one row per place.
     */
    fun buildRecentlyViewedItems(recentlyViewed: List<Place>): List<HomeListItem> {
        if(recentlyViewed.isEmpty())
            return emptyList()

        return (listOf(HomeListItem.SectionHeader(stringResources.getString(R.string.recently_viewed)))
                + recentlyViewed.map {
            HomeListItem.RecentlyViewed(
                LocationFormatter.formatLocationName(
                    name = it.adminDistrictName,
                    city = it.city,
                    country = it.countryCode,
                    adminDistrictCode = it.adminDistrict
                ),
                WeatherDetailArguments(it)
            )
        })
    }

    fun buildManageItems(locationItems: List<LocationListItem>?, editing: Boolean): List<HomeListItem> {
        val items = locationItems?.map {
            when (it) {
                is PlaceModel -> HomeListItem.StaticLocation(
                    it.id,
                    it.displayName,
                    it.latitude.toFloat(),
                    it.longitude.toFloat(),
                    it.countryCode,
                    it.city,
                    it.adminDistrictCode,
                    editing
                )

                is CurrentLocationId -> HomeListItem.Current(editing, it.id)
            }
        }

        // Current-location rows are not counted, e.g. ten places plus the current location gives
        // 10.
        val staticSize: Int = items?.filterIsInstance<HomeListItem.StaticLocation>()?.size ?: 0
        // Null becomes the empty state and an empty list becomes retry; exactly 10 static places
        // puts a ProgressItem ahead of the rows.
        val interlacedList: List<HomeListItem> = when {
            items == null -> listOf(HomeListItem.EmptyStateItem)
            items.isEmpty() -> listOf(HomeListItem.RetryItem)
            staticSize == 10 -> listOf(HomeListItem.ProgressItem) + items
            else -> items
        }

        // Editing shows Done, a loaded list without static places hides the action, and anything
        // else, including a null list, shows Edit.
        val (editLabel, editDescription) = when {
            editing -> stringResources.getString(R.string.done) to stringResources.getString(R.string.done_editing_my_locations)
            items != null && staticSize == 0 -> null to null
            else -> stringResources.getString(R.string.edit) to stringResources.getString(R.string.edit_my_locations)
        }

        return listOf(
            HomeListItem.SectionHeader(
                titleText = stringResources.getString(R.string.my_locations),
                actionText = editLabel,
                actionContentDescription = editDescription
            )
        ) + interlacedList
    }

    /**
     * After the delete, it reads the next emitted list and leaves editing mode once no PlaceModel
     * remains, so the header does not stay on Done.
     */
    fun deleteSavedLocation(id: String) {
        viewModelScope.launch {
            locationManager.deleteSavedLocation(PlaceId(id))

            val savedLocations = locationManager.locations
                .first().filterIsInstance<PlaceModel>()

            if(savedLocations.isEmpty() && editing.value)
                editing.value = false
        }
    }

    /**
     * Evaluated once when the view model is built, not observed.
     */
    val hasCurrentLocation = locationManager.hasCurrentLocation()

    fun searchLocation(locationName: String) {
        // Only switches mode; no search is started for an empty query.
        if(locationName.isEmpty()) {
            modeState.tryEmit(Mode.SAVED_LOCATIONS)
            return
        }

        modeState.tryEmit(Mode.SEARCH)
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            withContext(dispatchers.io) {
                // Empty is emitted first so that stale results clear while the repository call
                // runs.
                searchQueryResults.emit(ApiResult.Empty)

                searchQueryResults.emit(
                    locationSearchRepository.locationSearch(locationName)
                )
            }
        }
    }

    fun addCurrentLocationToSavedLocations() {
        viewModelScope.launch {
            locationManager.addCurrentLocation()
        }
    }

    /**
     * Declared above searchResults for the same initialisation order reason as locationItems.
     */
    private val searchQueryResults = MutableStateFlow<ApiResult<List<PlaceModel>>>(ApiResult.Empty)
    val searchResults = combine(searchQueryResults, savedLocationPersistence.locationsFlow) { searchResults, savedLocations ->
        when(searchResults) {
            is ApiResult.Error -> ApiResult.Error(searchResults.exception)
            // Error and Empty pass straight through; only loaded data is mapped.
            ApiResult.Empty -> ApiResult.Empty
            is ApiResult.ReadStateLoaded -> {
                // Only Place entries count toward the limit: with 10 saved, every result has
                // canSave false; with 9, only unsaved results can be saved.
                val savedLocationsCount = savedLocations.filterIsInstance<Place>().count()

                ApiResult.ReadStateLoaded(searchResults.data.map {
                    // A result counts as saved when a persisted id equals its label.
                    val isSavedLocation = savedLocations.any { saved -> saved.id == it.label }
                    val canSave = savedLocationsCount < 10 && isSavedLocation.not()

                    SearchItem.LocationSearchResult(
                        it.id,
                        it.latitude.toFloat(),
                        it.longitude.toFloat(),
                        it.displayName,
                        it.city,
                        it.countryCode,
                        it.adminDistrictCode,
                        canSave,
                        WeatherDetailArguments(it.toSavedLocation()),
                        isSavedLocation,
                    )
                })
            }
        }
    }

    /**
     * The enable flag is applied only when permission is already granted; otherwise only the
     * fine-location request is launched.
     */
    fun enableCurrentLocation(enable: Boolean, launcher: ActivityResultLauncher<String>) {
        if (locationManager.isPermissionGranted()) {
            viewModelScope.launch {
                if (enable) {
                    locationManager.addCurrentLocation()
                } else {
                    locationManager.removeCurrentLocation()
                }
            }
        } else {
            launcher.launch(
                LocationManager2.getFineLocationPermission()
            )
        }
    }

    /**
     * Whitespace-only names return false; otherwise true is returned at once, before the write
     * finishes.
     */
    fun renameSavedLocation(id: String, newName: String): Boolean {
        if (newName.trim().isEmpty())
            return false

        viewModelScope.launch {
            val updated = savedLocationPersistence.locationsFlow.first().map {
                // Only the adminDistrictName of the matching Place changes; other entries are
                // written back as they were.
                if (it is Place && it.id == id) it.copy(adminDistrictName = newName) else it
            }
            savedLocationPersistence.setLocations(updated)
        }
        return true
    }

    fun reorderLocations(from: Int, to: Int) {
        // from and to are absolute positions in manageItems; convert to locationItems indices
        val locationItemsOffset = manageItems.value.indexOfFirst {
            it is HomeListItem.StaticLocation || it is HomeListItem.Current
        }
        // The offset is the index of the first location row. Example: a recently viewed header,
        // two recent rows and the my-locations header put it at 4, so from 5 and to 4 become
        // indices 1 and 0.
        val fromIndex = from - locationItemsOffset
        val toIndex = to - locationItemsOffset

        // Does nothing before the first list arrives; otherwise the whole reordered list is
        // persisted, mapping each entry with toSavedLocation.
        val list = locationItems.value?.toMutableList() ?: return
        val item = list.removeAt(fromIndex)
        list.add(toIndex, item)
        viewModelScope.launch {
            savedLocationPersistence.setLocations(list.map { it.toSavedLocation() })
        }
    }

    fun toggleEditing() {
        editing.value = editing.value.not()
    }

    /** Makes the tapped saved location the one home shows. */
    fun onSavedLocationClicked(placeId: String) {
        viewModelScope.launch {
            savedLocationPersistence.updateSelectedLocation(PlaceId(placeId))
        }
    }

    /**
     * Saving the opened place updates the recently viewed flow, which rebuilds manageItems.
     */
    fun onLocationPreviewOpen(placeArgs: WeatherDetailArguments) {
        viewModelScope.launch {
            recentlyViewedPersistence.save(placeArgs.place)
        }
    }

    /**
     * Drives which of manageItems or searchResults the screen presents.
     */
    enum class Mode {
        SAVED_LOCATIONS,
        SEARCH
    }

    /** Asks for the background location permission. */
    fun requestBackgroundLocation(backgroundLocationPermissionLauncher: ActivityResultLauncher<String>) {
        backgroundLocationPermissionLauncher.launch(PermissionNames.backgroundLocation())
    }

    /**
     * searchResults wraps LocationSearchResult values, whose canSave and isSavedLocation come from
     * the saved-location check there.
     */
    sealed class SearchItem {
        object Loading : SearchItem()
        object Empty : SearchItem()
        data class LocationSearchResult(
            val id: PlaceId,
            val latitude: Float,
            val longitude: Float,
            val name: String?,
            val city: String?,
            val country: String?,
            val adminDistrictCode: String?,
            val canSave: Boolean,
            val detailArguments: WeatherDetailArguments?,
            val isSavedLocation: Boolean,
        ) : SearchItem()
    }
}
