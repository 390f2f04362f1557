/*
 * Wraps the given Analytics client in a new SegmentTracker on each call.
 */
package app.modules

import app.analytics.segment.SegmentTracker
import com.segment.analytics.Analytics

object SegmentTrackerModule {
    @JvmStatic
    fun provideSegmentTracker(analytics: Analytics): SegmentTracker = SegmentTracker(analytics)
}
