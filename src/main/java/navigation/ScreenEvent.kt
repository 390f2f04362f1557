/*
 * A one-off navigation command from a view model; ShowMessage navigates straight to the given
 * destination id with no arguments.
 */
package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * What a view model asks its screen to show: ShowMessage opens the message destination of that id.
 */
sealed class ScreenEvent : NavCommand() {
    data class ShowMessage(@IdRes val id: Int) : ScreenEvent() {
        override fun navigate(navController: NavController) = navController.navigate(id)
    }
}
