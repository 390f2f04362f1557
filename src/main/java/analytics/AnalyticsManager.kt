/*
 * Two calls: logEvent hands over one event, and updateConfig replaces the settings that later
 * events are handled under.
 */
package analytics

import configuration.AnalyticsConfig
import model.AnalyticsEvent

/**
 * Where an SDK logs its analytics events (stored, then posted in batches as its config says).
 */
interface AnalyticsManager {
    fun logEvent(event: AnalyticsEvent)

    fun updateConfig(analyticsConfiguration: AnalyticsConfig)
}
