/*
 * Each call makes a new scope with its own SupervisorJob on the default dispatcher, so cancelling
 * one scope does not affect another.
 */
package app.modules

import coroutines.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope for work that outlives a screen; a failed job does not cancel the others.
 */
object CoroutineScopeModule {
    @JvmStatic
    fun provideCoroutineScope(dispatchers: DispatcherProvider): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.default)
}
