/*
 * Bundles one playback event with the player, ad, break, slate and client data known when it
 * fired, and turns them into a key-to-value map for reporting. Each VideoProperty decides from its
 * scope whether it applies and computes its value from this request.
 */
package com.valroto.android.video.player.listener.adobehb

import android.content.Context

import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.adobehb.properties.VideoProperty

data class AnalyticRequest(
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
    val adobeHBListenerState: AdobeHBListenerState,
    val properties: List<VideoProperty> = VideoProperty.values().toList(),
) {
    fun resolveProperties(): Map<String, Any?> {
        val props = properties.map {
            // Scope is a bit mask: with event type 1 shl 5 (32), a scope lacking bit 5 ANDs to 0,
            // so the property maps to null.
            it.key to if (it.scope.and(event.type) == 0) {
                null
            } else {
                it.computeValue(this)
            }
        }
        // Drops null values and values whose text is empty.
        return props.filter { it.second?.toString()?.isNotEmpty() ?: return@filter false }
            .toMap()
    }
}
