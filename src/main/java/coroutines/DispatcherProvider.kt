/*
 * Callers take io for blocking work and default for CPU work from one injectable source.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers that repositories and view models run their work on.
 */
interface DispatcherProvider {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
