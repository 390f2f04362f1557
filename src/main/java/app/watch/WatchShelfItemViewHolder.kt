/*
 * Binds one WatchShelfItem into a shelf card: Coil loads the thumbnail, text views get category,
 * caption and duration, a timestamp label shows the item's age, and taps pass the video id to the
 * callback.
 */
package app.watch

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.push.formatMonthAndDayOfMonth
import app.push.getArticleTimeSincePublished
import app.recyclerview.BaseViewHolder
import coil.load
import com.valroto.weather.R
import app.ui.binding.WatchShelfItemBinding
import java.time.OffsetDateTime

class WatchShelfItemViewHolder(
    parent: ViewGroup,
    private val onVodClicked: (String) -> Unit
) :
    BaseViewHolder<WatchShelfItem, WatchShelfItemBinding>(parent, WatchShelfItemInflater) {

    override fun bind(item: WatchShelfItem) {
        val imageView = binding.image
        // The placeholder shows during loading and when loading fails.
        imageView.load(item.thumbnailUrl) {
            placeholder(R.drawable.watch_placeholder)
            error(R.drawable.watch_placeholder)
        }
        binding.eyebrow.text = item.category

        val timeSincePublished =
            item.publicationDate?.let { publishedOn ->
                val now = OffsetDateTime.now()
                publishedOn.getArticleTimeSincePublished(now)
            }

        // Without a publication date the label is hidden.
        binding.timestampLabel.isVisible = timeSincePublished != null

        timeSincePublished?.let { (pluralRes, quantity) ->
            if (pluralRes == R.plurals.date_plural) {
                // date_plural means show the calendar date; publicationDate is non-null here since
                // the age was computed from it.
                val formattedDate: String = item.publicationDate!!.formatMonthAndDayOfMonth()
                binding.timestampLabel.text = formattedDate
            } else {

                // quantity both picks the plural form and fills its format argument.
                binding.timestampLabel.text = binding.root.resources.getQuantityString(
                    pluralRes,
                    quantity,
                    quantity
                )
            }
        }

        binding.description.text = item.thumbnailCaption
        binding.timeBadge.text = item.duration
        if (item.videoId != null) {
            binding.root.setOnClickListener { onVodClicked(item.videoId) }
        } else {
            // Clears a listener left by an earlier bind of this holder.
            binding.root.setOnClickListener(null)
        }
    }
}
