/*
 * The clock reads system time in the default zone fixed at its creation.
 */
package app.modules

import java.time.Clock

/**
 * App-wide plain objects: the clock that dates, caches and schedules are read from.
 */
class AppModule {
    fun provideClock(): Clock = Clock.systemDefaultZone()
}
