package app.modules

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope for work that outlives a screen; a failed job is handed to the exception
 * handler and does not cancel the others.
 */
object CoroutineScopeModule {
    @JvmStatic
    fun provideCoroutineScope(exceptionHandler: CoroutineExceptionHandler): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
}
