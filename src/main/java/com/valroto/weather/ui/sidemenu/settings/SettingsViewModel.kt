/*
 * Builds the settings screen state: it logs a page view when created, publishes a version label
 * that ends in the current environment name, and sets a readiness flag. The readiness path runs
 * from the two counter StateFlows, through gate flows that drop values under 5, into a combine
 * that pairs the latest value from each gate. Collection starts only when onStart runs, and each
 * onStart launches another collector in viewModelScope.
 */
package com.valroto.weather.ui.sidemenu.settings

import analytics.Analytics
import analytics.Analytics.Param as AnalyticsParam
import androidx.lifecycle.viewModelScope
import config.ConfigInteractor
import device.DeviceData
import device.Environment
import device.EnvironmentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ScreenRouter
import viewmodel.BaseViewModel

// Two counters, each passed on only once it reaches 5, are combined into pairs.
// The first combined pair collected in onStart marks the screen as ready.
class SettingsViewModel(
    val configInteractor: ConfigInteractor,
    screenRouter: ScreenRouter,
    private val deviceData: DeviceData,
    hasInternetConnectionOnAppStart: Boolean,
    environmentProvider: EnvironmentProvider,
) : BaseViewModel(screenRouter) {

    /**
     * Internal, so other code in the module can change them. The gates only ever see their current
     * values.
     */
    internal val firstCounter = MutableStateFlow(0)
    internal val secondCounter = MutableStateFlow(0)

    /**
     * The array order matters, because CombinedCounters reads the first counter from index 0 and
     * the second from index 1.
     */
    private val combinedCounters = CombinedCounters(
        arrayOf<Flow<Int>>(
            FirstCounterFlow(firstCounter.asStateFlow()),
            SecondCounterFlow(secondCounter.asStateFlow()),
        ),
    )

    // Starts from the connection state at app start; set to true once both counters have passed their gate.
    private val _isReady = MutableStateFlow(hasInternetConnectionOnAppStart)
    val isReady = _isReady.asStateFlow()

    val isLoading: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    private val _versionLabelState = MutableStateFlow("")
    val versionLabelState: StateFlow<String> = _versionLabelState.asStateFlow()

    private val analyticsParams = listOf(AnalyticsParam("page_type", "settings"))

    init {
        configInteractor.analytics().trackEvent(Analytics.EventType.PageView, "settings landing", analyticsParams)
        // The label stays empty until environment() returns inside this coroutine.
        viewModelScope.launch {
            val env = environmentProvider.environment()
            val environmentLabel = when (env) {
                Environment.PROD -> "PROD"
                else -> env.name
            }
            _versionLabelState.update { "v1.3.2 (102) | " + environmentLabel }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModelScope.launch {
            // combine emits nothing until both gates have emitted at least once. With firstCounter
            // at 7 and secondCounter at 3 nothing happens; once secondCounter reaches 5, the pair
            // (7, 5) sets isReady to true, and later pairs write true again.
            combinedCounters.collect { _ ->
                _isReady.update { true }
            }
        }
    }

    private class FirstCounterFlow(
        private val source: StateFlow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect { value ->
                if (value >= 5) {
                    collector.emit(value)
                }
            }
        }
    }

    private class SecondCounterFlow(
        private val source: StateFlow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect { value ->
                if (value >= 5) {
                    collector.emit(value)
                }
            }
        }
    }

    private class CombinedCounters(
        private val sources: Array<Flow<Int>>,
    ) : Flow<Pair<Int, Int>> {
        override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
            // The spread operator hands the array to combine as varargs. values follows the array
            // order, so the pair is (first, second).
            combine(*sources) { values -> values[0] to values[1] }.collect(collector)
        }
    }
}
