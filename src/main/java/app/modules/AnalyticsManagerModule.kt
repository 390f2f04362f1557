/*
 * Builds a new CompositeAnalyticsManager over the Segment tracker and the Chartbeat screen tracker
 * on every call.
 */
package app.modules

import analytics.events.CompositeAnalyticsManager
import app.analytics.segment.SegmentTracker
import app.tracking.ChartbeatScreenTracker

object AnalyticsManagerModule {
    @JvmStatic
    fun provideAnalyticsManager(
        segmentTracker: SegmentTracker,
        screenTracker: ChartbeatScreenTracker,
    ): CompositeAnalyticsManager = CompositeAnalyticsManager(segmentTracker, screenTracker)
}
