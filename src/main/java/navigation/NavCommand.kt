/*
 * Base of all navigation commands: each subtype carries what it needs and makes its own
 * NavController.navigate call, so the host only calls navigate.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * A move of the navigation host: to a destination or action id, with arguments and options.
 */
sealed class NavCommand {
    abstract fun navigate(navController: NavController)

    data class Destination(@IdRes val id: Int) : NavCommand() {
        override fun navigate(navController: NavController) = navController.navigate(id)
    }

    /**
     * Args and options may be null, which navigates without arguments or with default options.
     */
    data class DestinationWithArgs(@IdRes val id: Int, val args: Bundle?, val options: NavOptions?) : NavCommand() {
        override fun navigate(navController: NavController) = navController.navigate(id, args, options)
    }
}
