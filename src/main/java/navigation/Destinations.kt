/*
 * A navigation command to one destination id with a required argument bundle and options, passed
 * to NavController.navigate as given.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Screens opened with arguments: the player with its streams.
 */
sealed class Destinations : NavCommand() {
    data class Player(@IdRes val id: Int, val args: Bundle, val options: NavOptions) : Destinations() {
        override fun navigate(navController: NavController) = navController.navigate(id, args, options)
    }
}
