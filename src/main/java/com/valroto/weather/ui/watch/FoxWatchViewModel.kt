/*
 * Holds the watch screen's stream list and a current index that wraps around, and builds a player
 * only once the configuration is Ready. Whenever nothing can be played it navigates home, and it
 * keeps hasStream up to date from the saved-location flow so the fragment can choose its exit
 * route.
 */
package com.valroto.weather.ui.watch

import android.content.Context
import config.ConfigInteractor
import config.ConfigState
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.StreamMedia
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import locations.SavedLocationsProvider
import locations.SavedLocation
import com.valroto.weather.R
import navigation.NavCommand
import player.TvPlayerFragment
import viewmodel.BaseViewModel
import navigation.ScreenRouter

class FoxWatchViewModel
    (
    val configInteractor: ConfigInteractor,
    screenRouter: ScreenRouter,
    private val savedLocationsProvider: SavedLocationsProvider,
) : BaseViewModel(screenRouter) {
    // Replaced as a whole by setStreams, never changed in place.
    var streams: List<StreamMedia> = listOf()
    var currentIndex = 0

    fun setStreams(streams: List<StreamMedia>, startIndex: Int) {
        this.streams = streams
        // startIndex is stored as given, and getCurrent uses it directly.
        currentIndex = startIndex
    }

    fun nextStream() {
        // Advances the index and wraps to 0: with three streams, index 2 becomes 0.
        currentIndex = if (currentIndex == streams.size - 1) 0 else currentIndex + 1
    }

    fun getCurrent(): StreamMedia {
        // Indexes the list directly, so callers check that streams is not empty first, as the
        // fragment does.
        return streams[currentIndex]
    }

    // The player can only be built once the configuration is ready
    fun createPlayer(
        context: Context,
        streamMedia: StreamMedia,
        eventListeners: List<ParcelableEventListener>,
    ): TvPlayerFragment? {
        // Reads the configuration state once, without waiting, so a configuration that is still
        // loading gives null and navigates home.
        return if (configInteractor.state.value is ConfigState.Ready) {
            configInteractor.playerFactory().createPlayer(streamMedia, context, eventListeners, false)
        } else {
            errorNoPlayable()
            null
        }
    }
    init {
        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope; each emission overwrites hasStream.
            savedLocationsProvider.getSavedLocation().collect(object : FlowCollector<SavedLocation?> {
                override suspend fun emit(value: SavedLocation?) {
                    hasStream = value != null
                }
            })
        }
    }
    // The fragment's media-session stop handler reads this to choose between home and sign-in.
    var hasStream = false

    /** Nothing here can be played: the screen gives way to home. */
    fun errorNoPlayable() {
        screenRouter.navigate(NavCommand.Destination(R.id.action_home))
    }
}
