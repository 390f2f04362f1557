/*
 * Builds a hero item selection analytics event from a play item's stream media and the current
 * player settings. When the item has no stream media, it returns a default event with nothing
 * filled in.
 */
package app.watch

import analytics.events.CompositeAnalyticsManager
import app.lifecycle.EventMapper
import com.valroto.android.video.player.PlayerParameters

class WatchPlayerEventMapper : EventMapper() {
    fun toEvent(
        event: PlayerParameters.PlayItemParameters,
        captionsOn: Boolean,
        volume: Float,
        totalRelatedItemsCount: Int
    ): CompositeAnalyticsManager.ActionType.HeroItemSelection =
        event.streamMedia?.let { streamMedia ->
            CompositeAnalyticsManager.ActionType.HeroItemSelection().apply {
                // Any positive volume counts as on; zero or a negative volume counts as off.
                pageItemVolume = if (volume > 0.0f) "volume on" else "volume off"
                pageItemCC = if (captionsOn) "cc on" else "cc off"
                pageVideoUid = streamMedia.id
                pageItemTitle = streamMedia.title.orEmpty()
                // Only a non-empty subtitle is set; otherwise the event keeps its default.
                streamMedia.subTitle?.takeUnless { it.isEmpty() }
                    ?.let { pageItemSubtitle = it }
                pageItemContainerTitle = streamMedia.assetName.orEmpty()
                pageCollectionTitle = streamMedia.assetName.orEmpty()
                // This uses integer division, so a count of 7 gives 3.
                collectionCount = totalRelatedItemsCount / 2
            }
        } ?: CompositeAnalyticsManager.ActionType.HeroItemSelection()

    companion object
}
