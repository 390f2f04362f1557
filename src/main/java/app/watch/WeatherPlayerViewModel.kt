/*
 * Keeps one WatchPlayerEventMapper for the view model's lifetime and passes the player's item
 * parameters, caption state, volume and position straight to it.
 */
package app.watch

import androidx.lifecycle.ViewModel
import com.valroto.android.video.player.PlayerParameters

/**
 * Builds the analytics event the player screen sends when its captions, volume or controls change.
 */
class WeatherPlayerViewModel : ViewModel() {
    private val eventMapper = WatchPlayerEventMapper()

    fun buildPlayEvent(
        playItemParameters: PlayerParameters.PlayItemParameters,
        captionsOn: Boolean,
        volume: Float,
        position: Int,
    ) = eventMapper.toEvent(playItemParameters, captionsOn, volume, position)
}
