/*
 * Converts network WatchShelfData into a WatchShelf row with one card per result, in result order.
 */
package app.watch

import app.push.formatMinutesAndSeconds
import com.valroto.weather.android.network.json.WatchShelfData
import java.time.Duration

object WatchShelfMapper {
    fun toWatchShelf(shelfData: WatchShelfData): WatchSectionItem.WatchShelf =
        WatchSectionItem.WatchShelf(
            shelfData.results.map { result ->
                val duration = Duration.ofSeconds(result.duration.toLong()).formatMinutesAndSeconds()
                // Maps the eyebrow title to category and the result title to the card caption;
                // duration, read as seconds, becomes a minutes-and-seconds string.
                WatchShelfItem(
                    result.thumbnailUrl.url,
                    result.videoId,
                    duration,
                    result.eyebrow.eyebrowTitle,
                    result.publishedOn,
                    result.title
                )
            }
        )
}
