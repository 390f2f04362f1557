package analyticsconfig

import com.valroto.android.foxkit.common.analytics.enums.Environment
import com.valroto.android.foxkit.common.analytics.enums.Platform
import com.valroto.android.foxkit.common.analytics.enums.Tracker

/**
 * Where and as whom the profile kit's analytics client reports its events.
 */
internal data class AnalyticsConfig(
    val clientToken: String,
    val endPoint: String,
    val serviceName: String,
    val sdkVersion: String,
    val appVersion: String,
    val applicationId: String?,
    val sessionId: String?,
    val platform: Platform,
    val environment: Environment,
    val eventLogging: Boolean,
    val tracker: Tracker
)
