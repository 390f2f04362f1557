/*
 * Keeps a counter in a StateFlow that grows by one per call. New collectors get the current count
 * at once, and a slow collector may see only the latest count.
 */
package app.ticker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Counts the device's location updates; each tick makes the push registration send the device
 * info again. It starts with one tick so the registration is sent once at start.
 */
class LocationUpdateTickerRepository {
    private val tickCount = MutableStateFlow(0L)

    fun ticks(): Flow<Long> = tickCount

    /** Records a location update. */
    suspend fun waitForNextTick() {
        tickCount.emit(tickCount.value + 1)
    }
}
