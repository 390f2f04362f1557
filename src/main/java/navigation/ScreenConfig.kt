/*
 * Holds one screen's launch, pop-up and animation settings as plain values and turns them into
 * NavOptions on demand.
 */
package navigation

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.navigation.NavOptions

/**
 * How a screen is opened: the navigation options, in NavOptions' own order.
 */
data class ScreenConfig(
    val singleTop: Boolean,
    val restoreState: Boolean,
    @IdRes val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val popUpToSaveState: Boolean,
    @AnimRes val enterAnim: Int,
    @AnimRes val exitAnim: Int,
    @AnimRes val popEnterAnim: Int,
    @AnimRes val popExitAnim: Int,
) {
    /**
     * Builds a new NavOptions on every call; popUpTo uses popUpToId with its inclusive and
     * save-state flags, and each animation id is passed as given.
     */
    fun navOptions(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(singleTop)
        .setRestoreState(restoreState)
        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim)
        .build()
}
