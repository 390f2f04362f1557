/*
 * Builds the Segment Analytics client lazily with double-checked locking. The volatile field makes
 * the unlocked read see a fully built client, and calls after the first ignore their context.
 */
package app.modules

import android.content.Context
import com.segment.analytics.Analytics

object SegmentModule {
    private const val SEGMENT_WRITE_KEY = "YOUR_SEGMENT_WRITE_KEY"

    @Volatile
    private var analytics: Analytics? = null

    /**
     * One Analytics client per process, as the Segment SDK allows.
     */
    @JvmStatic
    fun provideAnalytics(context: Context): Analytics =
        analytics ?: synchronized(this) {
            analytics ?: Analytics.Builder(context, SEGMENT_WRITE_KEY).build().also { analytics = it }
        }
}
