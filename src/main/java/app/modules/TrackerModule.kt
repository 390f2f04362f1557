/*
 * Every call creates a new ChartbeatScreenTracker for the given context.
 */
package app.modules

import android.content.Context
import app.tracking.ChartbeatScreenTracker

object TrackerModule {
    @JvmStatic
    fun provideScreenTracker(context: Context): ChartbeatScreenTracker = ChartbeatScreenTracker(context)
}
