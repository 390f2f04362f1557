/*
 * Drives the home screen: on start it logs a page view, then for each loaded config it restarts
 * the refresh loop and copies the result store's lists into mutableContent. The refresh callback
 * raises mutableRefreshing and asks the store to refresh. The next list to arrive lowers the flag
 * again. onStart sets this up in startedScope, and onStop cancels the refresh job.
 */
package com.valroto.weather.ui.sidemenu.home

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import config.ConfigInteractor
import config.ConfigState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locations.SavedLocationsProvider
import navigation.ScreenRouter
import network.NetworkError
import network.NetworkErrorDelegate
import refresh.RefreshTimer
import stream.StreamLoaderInteractor
import java.util.concurrent.TimeUnit

@HiltViewModel
class HomeViewModel @Inject constructor(
    screenRouter: ScreenRouter,
    val configInteractor: ConfigInteractor,
    streamLoaderInteractor: StreamLoaderInteractor,
    networkErrorDelegate: NetworkErrorDelegate,
    private val savedLocationsProvider: SavedLocationsProvider,
) : BaseViewModel(screenRouter) {

    val mutableContent = MutableStateFlow(emptyList<Any>())
    protected val mutableRefreshing = MutableStateFlow(false)

    val streamLoaderInteractor: StreamLoaderInteractor = streamLoaderInteractor

    /**
     * True when the item from errors() is anything other than NetworkError.Error, so true means no
     * error.
     */
    val networkErrorFlow = networkErrorDelegate.errors().map { it !is NetworkError.Error }

    /**
     * The interval is ten minutes, 600,000 ms, and the flag is set before the refresh so it stays
     * up until ResultCollector sees a list.
     */
    val refreshTimer = RefreshTimer(viewModelScope, TimeUnit.MINUTES.toMillis(10L)) {
        viewModelScope.launch {
            mutableRefreshing.value = true
            configInteractor.resultStore().refresh()
        }
    }

    /**
     * Eagerly starts collecting at once, and the value stays null until a non-null location list
     * arrives.
     */
    val uiState =
        savedLocationsProvider.locations()
            .filterNotNull()
            .stateIn(
                scope = viewModelScope,
                started = Eagerly,
                initialValue = null
            )

    protected class StateCollector(private val model: HomeViewModel) : FlowCollector<ConfigState.Loaded> {

        override suspend fun emit(value: ConfigState.Loaded) {
            handleState()
        }

        private suspend fun handleState() {
            // Cancelling before relaunching makes a new Loaded state replace the previous loop
            // rather than add a second one.
            with(receiver = model.refreshTimer) {
                job?.cancel()
                job = scope.launch { refreshLoop() }
            }

            // collect suspends here while results come in, so this call returns only when that
            // flow ends.
            model.configInteractor.resultStore().results.collect(
                ResultCollector(model)
            )
        }

        class ResultCollector(val model: HomeViewModel) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The store gives null until the first layout is in.
                if (value is List<*>) {
                    // For example, [a, null, b] becomes [a, b]; a non-list value changes neither
                    // content nor the flag.
                    model.mutableContent.value = value.filterNotNull()
                    model.mutableRefreshing.value = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart();
        configInteractor.analytics().track(
            eventType = Analytics.EventType.PageView,
            overrideContext = "home",
            params = listOf(
                Analytics.Param("page_type", "home")
            )
        )

        startedScope.launch {
            configInteractor.state
                .filterIsInstance<ConfigState.Loaded>()
                .collect(StateCollector(this@HomeViewModel))
        }
    }

    override fun onStop() {
        super.onStop();
        // Stops the refresh loop with the screen.
        refreshTimer.job?.cancel();

    }
}
