/*
 * Supplies MainActivity with its start screen, the location permission flow and live stream state,
 * and keeps background work running while the activity's view model lives. On creation it starts
 * three jobs in viewModelScope: refreshing plan notifications whenever saved plans change,
 * re-identifying the user to analytics whenever the privacy string, player token or AppsFlyer ID
 * changes, and fetching the player token if needed. The AppsFlyer ID arrives later from the
 * activity through setAppsflyerId.
 */
package com.valroto.weather.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.CompositeAnalyticsManager
import analytics.events.IdentifyParameters
import app.locations.LocationStatusSource
import app.plan.PlanNotificationManager
import app.plan.PlanRepository
import app.watch.LiveStreamRepository
import app.watch.PlayerClientConfigurationRepository
import app.welcome.TermsAcceptancePersistence
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import privacy.PrivacyRepository

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val locationManagerInterface: LocationStatusSource,
    termsAcceptancePersistence: TermsAcceptancePersistence,
    planRepository: PlanRepository,
    planNotificationManager: PlanNotificationManager,
    playerClientConfigurationRepository: PlayerClientConfigurationRepository,
    private val analyticsManager: CompositeAnalyticsManager,
    private val privacyStringPersistence: PrivacyRepository,
    private val liveStreamRepository: LiveStreamRepository

): ViewModel() {

    fun locationPermissionFlow() = locationManagerInterface.hasCurrentLocation()

    /**
     * Decided once when the view model is built; a terms acceptance made later does not change it
     * for this instance.
     */
    val startDestination: StartDestination = if (termsAcceptancePersistence.termsAcceptance().isAccepted()) {
        StartDestination.HOME
    } else {
        StartDestination.WELCOME
    }

    val liveStreamState = liveStreamRepository.state

    /**
     * Starts empty so the combine below can emit before the activity supplies an ID; a null ID is
     * stored as an empty string too.
     */
    private val appsflyerID : MutableStateFlow<String> = MutableStateFlow("")
    fun setAppsflyerId(appsflyerId: String?) {
        viewModelScope.launch {
            appsflyerID.emit(appsflyerId ?: "")
        }


    }
    init {
        // Each emission of saved plans replaces all plan notifications with ones built from that
        // full list.
        planRepository.savedPlans
            .onEach {
                planNotificationManager.updateAllPlanNotifications(it)
            }
            .launchIn(viewModelScope)
        // Emits only after the privacy string and token flows have each produced a value;
        // afterwards any change to one of the three sends a fresh identify, with a null token sent
        // as an empty string.
        combine(
            privacyStringPersistence.getPrivacyString(),
            playerClientConfigurationRepository.token,
            appsflyerID
        ) { privacyString, token, appsflyerID ->
            IdentifyParameters(privacyString, token.orEmpty(), appsflyerID)
        }.onEach {
            analyticsManager.identify(it)
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            // Any exception from the fetch is caught and discarded rather than reaching the
            // coroutine's exception handler.
            try {
                playerClientConfigurationRepository.fetchTokenIfNeeded()
            } catch (e: Exception) { }
        }
    }
}
