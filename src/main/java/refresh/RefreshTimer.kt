/*
 * Loops in the caller's coroutine, waiting periodMs before each call to action, so the first call
 * comes one full period after the start.
 */
package refresh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs action every periodMs while the job started with refreshLoop lives.
 */
class RefreshTimer(val scope: CoroutineScope, private val periodMs: Long, private val action: () -> Unit) {
    var job: Job? = null

    suspend fun refreshLoop() {
        while (scope.isActive) {
            delay(periodMs)
            action()
        }
    }
}
