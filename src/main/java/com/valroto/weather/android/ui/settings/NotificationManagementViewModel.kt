/*
 * Builds the notification settings screen state by merging the saved locations, the stored
 * notification preferences and the connectivity status, and publishes it as a StateFlow that
 * starts at ApiResult.Empty. Each setter only launches a write to persistence and never touches
 * the state itself, so the screen changes only when one of the three source flows emits again.
 */
package com.valroto.weather.android.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.legend.ConnectivityProvider
import app.legend.LocationNotificationItem
import app.legend.NotificationManagementPersistence
import app.legend.NotificationManagementUiState
import app.legend.NotificationStatusChange
import app.locations.CurrentLocationId
import app.locations.LocationManager2
import app.locations.PlaceId
import app.locations.PlaceModel
import app.network.ApiResult
import app.network.mapOrNull
import app.network.toApiResult
import persistence.mapToWeatherTheme

class NotificationManagementViewModel(
    locationManager: LocationManager2,
    private val persistence: NotificationManagementPersistence,
    private val notificationsStatusManager: ConnectivityProvider,
) : ViewModel() {

    /**
     * Only the combine pipeline in init writes here, always wrapping a ready state in an
     * ApiResult.
     */
    private val mutableUiState =
        MutableStateFlow<ApiResult<NotificationManagementUiState>>(ApiResult.Empty)
    val uiStateFlow: StateFlow<ApiResult<NotificationManagementUiState>> =
        mutableUiState.asStateFlow()

    init {
        // Emits nothing until all three flows have emitted once, and filterNotNull keeps the state
        // Empty while preferences are still null; distinctUntilChanged stops equal repeats from
        // rebuilding the state.
        combine(
            locationManager.locations.distinctUntilChanged(),
            persistence.preferences.filterNotNull().distinctUntilChanged(),
            notificationsStatusManager.observeConnectivity().distinctUntilChanged(),
        ) { locations, settings, isConnected ->
            val allEnabled = settings.activeLocationIdList.isNotEmpty() &&
                settings.activeLocationIdList.size == locations.size

            // Each item's status is true when its label appears in the active id list.
            NotificationManagementUiState(
                locations = locations.map { location ->
                    when (location) {
                        is CurrentLocationId -> LocationNotificationItem(
                            name = "Current Location",
                            placeId = location.label,
                            status = settings.activeLocationIdList.contains(location.label)
                        )

                        is PlaceModel -> LocationNotificationItem(
                            name = location.displayName,
                            placeId = location.label,
                            status = settings.activeLocationIdList.contains(location.label)
                        )
                    }
                },
                areAllAlertsEnabled = allEnabled,
                shouldDisplayInsightsAsLocked = !isConnected,
                areDailyInsightsEnabled = settings.insightPreferences,
                areTopWeatherNewsEnabled = settings.contentPreferences.foxWeatherStoriesNotifications,
                weatherStyle = settings.personalityPreferences.mapToWeatherTheme(),
            )
        }.onEach { uiState ->
            mutableUiState.emit(uiState.toApiResult())
        }.launchIn(viewModelScope)
    }

    /**
     * Enabling collects every location shown in the last emitted state, so locations not yet in
     * that state are left out; disabling needs no ids.
     */
    fun setAllLocationsStatus(enabled: Boolean) {
        viewModelScope.launch {
            if (enabled) {
                // Turns each item's placeId back into a PlaceId for persistence.
                val placeIds = mutableUiState.value.mapOrNull { state ->
                    state.locations.map { location -> PlaceId(location.placeId) }
                }!!
                persistence.enableAllLocations(newLocations = placeIds)
            } else {
                persistence.disableAllLocations()
            }
        }
    }

    /**
     * The placeId in the change is handed to persistence as it is, picking enable or disable by
     * the flag.
     */
    fun setNotificationStatusChange(change: NotificationStatusChange) {
        viewModelScope.launch {
            if (change.isEnabled) {
                persistence.enableLocation(change.placeId)
            } else {
                persistence.disableLocation(change.placeId)
            }
        }
    }

    fun setDailyInsightsStatus(enabled: Boolean) {
        viewModelScope.launch {
            persistence.setWeatherInsights(enabled)
        }
    }

    /**
     * The flag updates only the FoxWeatherStories content type.
     */
    fun setTopWeatherNewsStatus(enabled: Boolean) {
        viewModelScope.launch {
            persistence.setContentNotificationPreference(
                type = NotificationPreferences.NotificationTheme.FoxWeatherStories,
                enable = enabled
            )
        }
    }
}
