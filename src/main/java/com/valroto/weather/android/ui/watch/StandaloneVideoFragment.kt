package com.valroto.weather.android.ui.watch

import analytics.events.CompositeAnalyticsManager
import app.watch.BaseStandaloneVideoFragment
import javax.inject.Inject

/**
 * Destination `nav_standalone_video`: plays one stream, reached with the arguments `streamId` and
 * `streamType`.
 */
class StandaloneVideoFragment : BaseStandaloneVideoFragment() {

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    /** Whether `streamId` names a recorded video or a live stream. */
    enum class StreamType { VOD, LIVESTREAM }
}
