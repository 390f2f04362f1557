/*
 * A shared-flow hub for navigation: view models push NavCommands through navigate or the helpers,
 * and whoever collects commands runs each command's navigate against its NavController.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import animation.Transitions
import com.valroto.android.video.player.ParcelablePlayItemParameters
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.weather.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import options.Options

/**
 * Passes navigation commands from view models to the navigation host, which carries them out.
 */
class ScreenRouter {
    /**
     * There is no replay and there are 16 buffered slots: commands sent while nothing collects are
     * not kept, and when a slow collector lets the buffer fill, the oldest commands are dropped.
     */
    private val mutableCommands = MutableSharedFlow<NavCommand>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val commands: SharedFlow<NavCommand> = mutableCommands.asSharedFlow()

    fun navigate(command: NavCommand) {
        // tryEmit never suspends, and with the DROP_OLDEST buffer it does not fail, so callers
        // need no coroutine.
        mutableCommands.tryEmit(command)
    }

    /** The player screen, playing the one stream media (as the navigation host opens it). */
    fun openPlayer(streamMedia: StreamMedia) {
        val args = Bundle().apply {
            // The single stream is wrapped for the bundle, and startIndex 0 points at it.
            putParcelable("stream", ParcelablePlayItemParameters(streamMedia, false))
            putInt("startIndex", 0)
        }
        navigate(Destinations.Player(R.id.player_fragment, args, Options.of(Transitions.Default)))
    }

    /** The location permission screen (with its navigation options) and dialogs. */
    sealed class Route : NavCommand() {
        /**
         * Always opens the location permission destination with no arguments, using the config's
         * NavOptions.
         */
        data class Permission(val config: ScreenConfig) : Route() {
            override fun navigate(navController: NavController) =
                navController.navigate(R.id.location_permission, null, config.navOptions())
        }

        data class Dialog(@IdRes val id: Int) : Route() {
            override fun navigate(navController: NavController) = navController.navigate(id)
        }
    }
}
