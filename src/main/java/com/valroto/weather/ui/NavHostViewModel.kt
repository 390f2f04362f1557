/*
 * Drives app startup by turning config state into a four-state UI flow and, once config is Ready,
 * launching profile and live-stream loading side by side. A separate collector watches the stream
 * loader: errors go to the network error delegate, while a ready success is packed into a Bundle
 * and routed to the player screen. Ad data loads on the IO dispatcher at creation, independent of
 * config. Both loaders re-read the current config value, pick flavor-specific settings, and return
 * quietly if config is no longer Ready.
 */
package com.valroto.weather.ui

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import options.Options
import com.valroto.android.video.player.ParcelablePlayItemParameters
import com.valroto.weather.R
import location.SelectedLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.NetworkError
import network.NetworkErrorDelegate
import device.DeviceData
import locations.SavedLocationsProvider
import profile.ProfileState
import ads.AdResult
import ads.AdvertisingData
import flavor.Flavor
import flavor.FlavorInteractor
import asset.LiveAsset
import stream.GamInfo
import stream.StreamLoaderMode
import stream.StreamRequest
import navigation.Destinations
import navigation.ScreenRouter
import stream.StreamLoaderInteractor
import stream.StreamLoadResult
import stream.StreamLoadStatus
import animation.Transitions
import config.ConfigInteractor
import config.ConfigState

class NavHostViewModel(
    private val configInteractor: ConfigInteractor,
    private val deviceIdProvider: DeviceData,
    private val savedLocationsProvider: SavedLocationsProvider,
    private val networkErrorDelegate: NetworkErrorDelegate,
    private val screenRouter: ScreenRouter,
    private val streamLoaderInteractor: StreamLoaderInteractor,
    private val advertisingData: AdvertisingData,
    private val flavorInteractor: FlavorInteractor,
) : ViewModel() {
    /**
     * Config Loading and Ready both map to Loading, Failed maps to Idle, and Initial is only the
     * starting value before any config emission.
     */
    sealed class UiState {
        object Idle : UiState()
        object Initial : UiState()
        object Loading: UiState()
        object Ready : UiState()
    }

    private val configState: StateFlow<ConfigState> = configInteractor.state
    val networkErrors: StateFlow<NetworkError> = networkErrorDelegate.errors()
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var retryCount: Int = 0

    private var hasSelectedLocation: Boolean = false

    data class Content(
        val configState: ConfigState,
        val selectedLocation: SelectedLocation,
        val profileState: ProfileState,
        val adData: AdResult.Ads,
    )

    // Emits true while the stream status is blocked.
    val streamLoadState: Flow<Boolean> = streamLoaderInteractor.state.map {
        /**
         * Any other result, including Error and Success, maps to false.
         */
        it is StreamLoadResult.Status && it.status is StreamLoadStatus.Blocked
    }

    private var retryDelay: Long = 1000L

    init {
        val flavorConfig = flavorInteractor.flavor.value
        viewModelScope.launch {
            savedLocationsProvider.selectedLocation().collect {
                hasSelectedLocation = it != null
            }
        }

        // Runs in parallel with the config collector, so ads may still be loading when streams
        // start.
        viewModelScope.launch(Dispatchers.IO) { advertisingData.load() }

        viewModelScope.launch {
            // Each new Ready value launches fresh profile and stream loads, so config going
            // Loading then Ready again loads both a second time.
            configState.collect { config ->
                if (config is ConfigState.Ready) {
                    _uiState.update { UiState.Loading }

                    // Launched as separate children so a slow profile load neither delays the
                    // stream load nor blocks this collector from seeing later config values.
                    viewModelScope.launch { loadProfile() }
                    viewModelScope.launch { loadStreams() }

                } else if (config is ConfigState.Loading) {
                    _uiState.update { UiState.Loading }
                } else if (config is ConfigState.Failed) {
                    _uiState.update { UiState.Idle }
                }
            }
        }

        viewModelScope.launch {
            streamLoaderInteractor.state.collect {
                if (it is StreamLoadResult.Error) {
                    // Only the throwable is passed; the second argument is always null here.
                    networkErrorDelegate.report(it.throwable, null)
                } else if (it is StreamLoadResult.Success) {
                    // Successes that are not yet ready are ignored, so navigation happens only
                    // once the result reports ready.
                    if (it.isReady) {
                        val bundle = Bundle().apply {
                            // Exactly one stream goes under "stream"; any other count, including
                            // zero, goes under "streamList", e.g. three streams give a three-item
                            // list.
                            if (it.play.streams.size == 1) {
                                putParcelable(
                                    "stream",
                                    ParcelablePlayItemParameters(
                                        it.play.streams.first(),
                                        false,
                                    ),
                                )
                            } else {
                                putParcelableArrayList(
                                    "streamList",
                                    ArrayList(it.play.streams.map { media ->
                                        ParcelablePlayItemParameters(
                                            media,
                                            false,
                                        )
                                    }
                                    )
                                )
                            }
                            // Written in both branches, so the player always gets a start index
                            // alongside the stream or list.
                            putInt("startIndex", it.play.startIndex)
                        }

                        val destination = Destinations.Player(
                            R.id.player_fragment,
                            bundle,
                            Options.of(Transitions.Default),
                        )

                        screenRouter.navigate(destination)
                    }
                }

            }
        }
    }

    /**
     * Loads the signed-in profile from the profile API of this flavor that the config names.
     */
    private suspend fun loadProfile() {
        // Reads the value at run time rather than the emitted config, so a state change after
        // launch makes this a no-op.
        val config = (configState.value as? ConfigState.Ready)?.config ?: return
        val profile = config.apis.profile
        // Only FIRETV uses the fireTv settings; every other flavor falls back to the android ones.
        val (baseUrl, apiKey) = if (flavorInteractor.flavor.value == Flavor.FIRETV) {
            profile.fireTv.baseUrl to profile.fireTv.apiKey
        } else {
            profile.android.baseUrl to profile.android.apiKey
        }
        // The base URL is resolved through the config interactor before the profile store loads
        // it.
        configInteractor.profileStore().load(configInteractor.url(baseUrl), apiKey)
    }

    /**
     * Starts the config's live stream: the first asset of its collection, with its ad ids and the
     * ad unit of this flavor.
     */
    private suspend fun loadStreams() {
        val config = (configState.value as? ConfigState.Ready)?.config ?: return
        // An empty asset collection means no stream request is made.
        val asset = config.apis.liveStream.assetCollection.firstOrNull() ?: return
        // Non-FIRETV flavors take the androidTv ad unit, mirroring the profile choice.
        val unit = if (flavorInteractor.flavor.value == Flavor.FIRETV) asset.gamIuValues.fireTv else asset.gamIuValues.androidTv
        // The request always holds a single live asset starting at index 0, identified only by its
        // watch id.
        val request = StreamRequest(
            startIndex = 0,
            assets = listOf(LiveAsset(null, null, null, asset.watchId, null, LIVE_EPG_MINUTES)),
        )
        streamLoaderInteractor.load(request, StreamLoaderMode.Default, GamInfo.Ids(asset.gamAccountId, asset.gamAssetId, unit), 0L)
    }

    private companion object {
        /**
         * Passed as the last LiveAsset argument; 240 minutes is four hours.
         */
        const val LIVE_EPG_MINUTES = 240
    }
}
