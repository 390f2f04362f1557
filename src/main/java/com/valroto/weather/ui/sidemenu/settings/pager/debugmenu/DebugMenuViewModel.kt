/*
 * Supplies the debug screen with state taken from its injected providers: config state, plus a
 * debug flag and a trace id from ConfigInteractor, and a stream of the current saved location. The
 * location stream adapts the saved-location provider's state flow through a private Flow and
 * FlowCollector pair, which turn each state into its location or null. A fixed list of sample
 * cities is kept in the companion object and shared by every instance.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.debugmenu

import config.ConfigInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.City
import device.DeviceData
import device.EnvironmentProvider
import locations.SavedLocationsProvider
import locations.SavedLocation
import locations.LocationState as SavedLocationState
import navigation.ScreenRouter
import viewmodel.BaseViewModel

class DebugMenuViewModel(
    screenRouter: ScreenRouter,
    val environmentProvider: EnvironmentProvider,
    val deviceIdProvider: DeviceData,
    val configInteractor: ConfigInteractor,
    val savedLocationsProvider: SavedLocationsProvider,
) : BaseViewModel(screenRouter) {
    /**
     * Cold: each collector starts its own collection of the source, but state() itself is called
     * only once, when the view model is constructed.
     */
    val locationFlow: Flow<SavedLocation?> = SavedLocationFlow(savedLocationsProvider.state())
    val configState = configInteractor.state
    val flagState = configInteractor.debugSettings().flag
    /**
     * A String read once at construction, so a later saveTraceId call does not change this value
     * on the same instance.
     */
    val traceId: String = configInteractor.debugSettings().traceId

    companion object {
        /**
         * Fifteen fixed cities; zip codes are strings, which keeps the leading zero in 02101.
         */
        val cities = listOf(
            City(name = "Raleigh", state = "NC", zipCode = "27601", latitude = 35.7796, longitude = -78.6382),
            City(name = "Durham", state = "NC", zipCode = "27701", latitude = 35.9940, longitude = -78.8986),
            City(name = "San Francisco", state = "CA", zipCode = "94102", latitude = 37.7749, longitude = -122.4194),
            City(name = "New York", state = "NY", zipCode = "10001", latitude = 40.7128, longitude = -74.0060),
            City(name = "Los Angeles", state = "CA", zipCode = "90001", latitude = 34.0522, longitude = -118.2437),
            City(name = "Chicago", state = "IL", zipCode = "60601", latitude = 41.8781, longitude = -87.6298),
            City(name = "Charlottesville", state = "VA", zipCode = "22901", latitude = 38.0293, longitude = -78.4767),
            City(name = "Bonadelle Ranchos-Madera Ranchos", state = "CA", zipCode = "93636", latitude = 36.8764, longitude = -119.8644),
            City(name = "Atlanta", state = "GA", zipCode = "30301", latitude = 33.7490, longitude = -84.3880),
            City(name = "Seattle", state = "WA", zipCode = "98101", latitude = 47.6062, longitude = -122.3321),
            City(name = "Boston", state = "MA", zipCode = "02101", latitude = 42.3601, longitude = -71.0589),
            City(name = "Portland", state = "OR", zipCode = "97201", latitude = 45.5051, longitude = -122.6750),
            City(name = "Austin", state = "TX", zipCode = "73301", latitude = 30.2672, longitude = -97.7431),
            City(name = "Denver", state = "CO", zipCode = "80201", latitude = 39.7392, longitude = -104.9903),
            City(name = "Philadelphia", state = "PA", zipCode = "19019", latitude = 39.9526, longitude = -75.1652)
        )
    }

    // Emits the location carried by each upstream state
    private class SavedLocationFlow(private val source: Flow<SavedLocationState>) : Flow<SavedLocation?> {
        /**
         * Collects upstream only when this flow is collected and emits in the caller's coroutine,
         * so each upstream value waits until downstream has handled its mapped value.
         */
        override suspend fun collect(collector: FlowCollector<SavedLocation?>) {
            source.collect(SavedLocationCollector(collector))
        }
    }

    private class SavedLocationCollector(private val collector: FlowCollector<SavedLocation?>) : FlowCollector<SavedLocationState> {
        override suspend fun emit(value: SavedLocationState) {
            // The safe cast yields null for any state other than Loaded, so those states still
            // produce an emission of null rather than being skipped.
            collector.emit((value as? SavedLocationState.Loaded)?.location)
        }
    }
}
