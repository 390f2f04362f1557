/*
 * Keeps the server's device record in step with the app's state. It merges saved locations,
 * notification preferences, location ticker ticks and saved plans with the messaging installation
 * id and token into one DeviceInfo. It posts the DeviceInfo through LocationService whenever any
 * of these inputs emits. Each result is pushed to a shared flow. Callers can await the next result
 * through nextDeviceInfoResponseEmissionAsync, and the wiring starts in init, so collection begins
 * as soon as the handler is built.
 */
package app.push

import app.legend.NotificationManagementPersistence
import app.locations.CurrentLocationId
import app.locations.CurrentLocationProvider
import app.locations.LocationManager2
import app.locations.PlaceModel
import app.network.ApiResult
import app.plan.PlanRepository
import app.ticker.LocationUpdateTickerRepository
import com.valroto.weather.android.network.LocationService
import com.valroto.weather.android.network.json.DeviceInfo
import com.valroto.weather.android.network.json.DeviceInfoEvent
import com.valroto.weather.android.network.json.DeviceInfoEventTimestamp
import com.valroto.weather.android.network.json.DeviceInfoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PushStateHandler(
    private val messagingTokenRepository: TokenRepository,
    locationManager: LocationManager2,
    private val currentLocationRepository: CurrentLocationProvider,
    private val locationService: LocationService,
    notificationPersistence: NotificationManagementPersistence,
    planRepository: PlanRepository,
    locationUpdateTickerRepository: LocationUpdateTickerRepository,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * With no replay and no extra buffer, emit suspends the posting loop until every current
     * collector has taken the value, and a value sent with no collector is dropped.
     */
    private val responses = MutableSharedFlow<ApiResult<Unit>>()

    init {
        // combine emits only after all three sources have emitted once, then again on any change.
        // Ticker ticks rebuild the list even when locations and preferences are equal, so the
        // current location is read again on each tick.
        val deviceInfoLocationsFlow = combine(
            locationManager.locations.distinctUntilChanged(),
            notificationPersistence.preferences.filterNotNull().distinctUntilChanged(),
            locationUpdateTickerRepository.ticks(),
        ) { locations, prefs, _ ->
            locations.mapNotNull {
                // A location counts as visible when its label appears in the active location id
                // list from the preferences.
                val visible = it.label in prefs.activeLocationIdList

                // If the provider has no current location, this branch yields null and mapNotNull
                // drops the entry. For example, latitude 51.5 and longitude -0.12 become latLong
                // "51.5,-0.12".
                when (it) {
                    is CurrentLocationId -> currentLocationRepository
                        .getCurrentLocation()
                        ?.let { loc ->
                            DeviceInfoLocation(
                                type = "home",
                                description = loc.describe(),
                                name = "Current Location",
                                latLong = "${loc.latitude},${loc.longitude}",
                                visible = visible,
                            )
                        }
                    is PlaceModel -> DeviceInfoLocation(
                        type = "location",
                        description = it.describe(),
                        name = it.displayName,
                        latLong = "${it.latitude},${it.longitude}",
                        visible = visible,
                    )
                }
            }
        }

        // Every saved plan becomes one event with pushStatus fixed at 0 and dates sent as their
        // toString text.
        val deviceInfoEventsFlow = planRepository.savedPlans.map { plans ->
            plans.map { plan ->
                DeviceInfoEvent(
                    category = plan.eventCategory.toString(),
                    label = plan.name,
                    latlong = "${plan.latitude},${plan.longitude}",
                    pushStatus = 0,
                    timestamp = DeviceInfoEventTimestamp(
                        end = plan.endDate.toString(),
                        start = plan.startDate.toString(),
                    ),
                )
            }
        }

        // If the installation id or the token is missing, this returns null and filterNotNull
        // drops it. Nothing is posted until both exist, and a retry happens only when an input
        // flow emits again.
        val deviceInfoFlow = combine(
            deviceInfoLocationsFlow,
            deviceInfoEventsFlow,
            notificationPersistence.preferences.filterNotNull().distinctUntilChanged(),
        ) { locations, events, prefs ->
            val installationId = messagingTokenRepository.uuid() ?: return@combine null
            val token = messagingTokenRepository.token() ?: return@combine null

            DeviceInfo(
                deviceId = installationId,
                locations = locations,
                events = events,
                tokenId = token,
                os = "Android",
                insightStatus = if (prefs.insightPreferences) 1 else 0,
                personalityStatus = prefs.personalityPreferences,
            )
        }
            .filterNotNull()

        // onEach runs in order, so a newer DeviceInfo waits until the previous post and emit
        // finish, and collection lasts as long as coroutineScope.
        deviceInfoFlow
            .onEach {
                val response = locationService.device(it)
                responses.emit(response)
            }
            .launchIn(coroutineScope)
    }

    /**
     * Call before the change that triggers an update: it starts collecting before it returns, since
     * a response emitted before collection starts is missed.
     */
    fun nextDeviceInfoResponseEmissionAsync(): Deferred<Unit> = coroutineScope.async(start = CoroutineStart.UNDISPATCHED) {
        // Resumes on the next ApiResult, whatever its outcome, and throws the value away.
        responses.first()
        Unit
    }

    companion object
}
