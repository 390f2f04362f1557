/*
 * Binds the hero article at the top of the read list with the same rules as the standard row. An
 * empty description or eyebrow collapses, and the publication time shows as a relative plural or a
 * month-and-day date. The image loads through Coil with a placeholder. Unlike the standard row,
 * the title is set with no empty check.
 */
package app.article.ui

import android.view.View
import android.view.ViewGroup
import app.push.formatMonthAndDayOfMonth
import app.push.getArticleTimeSincePublished
import app.recyclerview.BaseViewHolder
import coil.load
import com.valroto.weather.R
import app.ui.binding.ReadHeroItemBinding
import java.time.OffsetDateTime

class HeroItemViewHolder(
    parent: ViewGroup,
    private val onArticleClicked: (String, String, String?) -> Unit
) : BaseViewHolder<ArticleUiModel.ArticleHeroUiModel, ReadHeroItemBinding>(parent, ReadHeroItemBinding::inflate) {
    override fun bind(item: ArticleUiModel.ArticleHeroUiModel) {
        binding.title.text = item.title
        if (item.description.isNullOrEmpty()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.visibility = View.VISIBLE
            binding.description.text = item.description
        }
        if (item.eyebrow.isNullOrEmpty()) {
            binding.eyebrow.visibility = View.GONE
        } else {
            binding.eyebrow.visibility = View.VISIBLE
            binding.eyebrow.text = item.eyebrow
        }
        if (item.publicationDate == null) {
            binding.timestampLabel.visibility = View.GONE
        } else {
            val time = item.publicationDate!!.getArticleTimeSincePublished(OffsetDateTime.now())
            if (time != null) {
                // Older articles show their date instead of a relative time
                if (time.first == R.plurals.date_plural) {
                    binding.timestampLabel.text = item.publicationDate!!.formatMonthAndDayOfMonth()
                } else {
                    // The count acts as both the plural selector and the format argument.
                    binding.timestampLabel.text =
                        binding.root.resources.getQuantityString(time.first, time.second, time.second)
                }
            }
        }
        // Here there is no explicit reset or crossfade. The placeholder shows while the request
        // runs and also when it fails.
        binding.heroImage.load(item.thumbnailUrl) {
            placeholder(R.drawable.article_placeholder)
            error(R.drawable.article_placeholder)
        }
        // Without a caption, the image is hidden from accessibility services as decorative.
        if (item.thumbnailCaption.isNullOrEmpty()) {
            binding.heroImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.heroImage.contentDescription = null
        } else {
            binding.heroImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.heroImage.contentDescription = item.thumbnailCaption
        }

        // The listener is rebound on each bind so a tap reports this item's url, title and
        // description.
        binding.root.setOnClickListener {
            onArticleClicked(item.url, item.title, item.description)
        }
    }
}
