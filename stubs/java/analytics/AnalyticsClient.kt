// Stand-in for the profile kit's analytics client (events to Datadog are not rebuilt): keeps its configuration, sends nothing.
package analytics

import android.content.Context
import analyticsconfig.AnalyticsConfig

internal class AnalyticsClient private constructor(val config: AnalyticsConfig) {
    companion object {
        fun create(context: Context, config: AnalyticsConfig) = AnalyticsClient(config)
    }
}
