/*
 * Gathers the state around one fired video event and turns it into the key-value map handed to the
 * analytics listener. A VideoProperty is evaluated against this request only when its scope bits
 * overlap the event's type bit. Skipped properties, null values and values whose string form is
 * empty are left out of the map.
 */
package com.valroto.android.video.player.listener.segment

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty

internal data class AnalyticRequest(
    val event: VideoEvent,
    val context: Context,
    val contentPosition: Int?,
    val streamAnalyticProperties: StreamMedia?,
    val streamAd: StreamAd?,
    val podIdManager: PodIdManager,
    val foxPlayerMetrics: FoxPlayerMetrics?,
    val streamBreak: StreamBreak?,
    val streamSlate: StreamAssetInfo?,
    val interruptionType: InterruptionType?,
    val clientProperties: FoxClientProperties?,
    val segmentListenerState: SegmentListenerState,
    val properties: List<VideoProperty> = VideoProperty.values().toList()
) {
    fun resolveProperties(): Map<String, Any> {
        return properties.map { property ->
            property.key to if ((property.scope and event.type) == 0) {
                null
            } else {
                property.computeValue(this)
            }
        }.filter { it.second != null && it.second.toString().isNotEmpty() }.associate { it.first to it.second!! }
    }
}
