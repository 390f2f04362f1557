/*
 * Gives subclasses a long-lived scope and a startedScope that onStop cancels and onStart replaces,
 * plus a shortcut that hands screen events to the router.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import navigation.ScreenRouter

/**
 * A TV screen's view model. onStart/onStop follow the screen's lifecycle; startedScope lives from
 * one onStart to the next onStop, scope as long as the view model.
 */
abstract class BaseViewModel(val screenRouter: ScreenRouter) : ViewModel() {

    val scope: CoroutineScope get() = viewModelScope

    protected var startedScope: CoroutineScope = childScope()
        private set

    /**
     * A child of the view model's job with its own SupervisorJob: cancelling it leaves scope
     * running, clearing the view model cancels it too, and a failing coroutine does not cancel its
     * siblings.
     */
    private fun childScope() = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext.job))

    open fun onStart() {
        // A cancelled scope cannot launch again, so each start gets a fresh one.
        startedScope = childScope()
    }

    open fun onStop() {
        startedScope.cancel()
    }

    /** Hands a screen event (a message to show) to the navigation host. */
    protected fun sendScreenEvent(event: navigation.ScreenEvent) = screenRouter.navigate(event)
}
