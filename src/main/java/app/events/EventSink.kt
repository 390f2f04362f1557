package app.events

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Where failures of the app's background work end up.
 */
interface EventSink : CoroutineExceptionHandler
