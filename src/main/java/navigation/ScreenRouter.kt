package navigation

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes navigation commands from view models to the navigation host, which carries them out.
 */
class ScreenRouter {
    private val mutableCommands = MutableSharedFlow<NavCommand>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val commands: SharedFlow<NavCommand> = mutableCommands.asSharedFlow()

    fun navigate(command: NavCommand) {
        mutableCommands.tryEmit(command)
    }
}
