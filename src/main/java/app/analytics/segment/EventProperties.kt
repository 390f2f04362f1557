/*
 * Builds the Segment property map attached to each screen or track call. It adds fixed app-level
 * keys, then page keys from the given metadata, then any extra properties. Null values are skipped
 * through the private putIfNotNull helper, and the finished map is read through getProperties.
 */
package app.analytics.segment

import com.segment.analytics.Properties

class EventProperties(segmentMetadata: SegmentTracker.SegmentMetadata) {
    private val properties = Properties()

    val getProperties: Properties
        get() = properties

    init {
        properties.putIfNotNull("event", segmentMetadata.event)
        properties.putIfNotNull("name", segmentMetadata.screenName)
        properties.putIfNotNull("category", "")
        properties.putIfNotNull("primary_business_unit", "news")
        properties.putIfNotNull("secondary_business_unit", "acme forecast")
        properties.putIfNotNull("app_name", "acme forecast")
        properties.putIfNotNull("app_platform", "android")
        properties.putIfNotNull("app_version", "2.0.3")
        properties.putIfNotNull("app_build", "487")
        properties.putIfNotNull("page_name", segmentMetadata.pageName)
        properties.putIfNotNull("page_type", segmentMetadata.pageType)
        // This runs last, so extra entries replace any earlier key with the same name.
        segmentMetadata.additionalProperties?.let(properties::putAll)
    }

    private fun Properties.putIfNotNull(key: String, value: String?) {
        value?.let {
            put(key, value)
        }
    }
}
