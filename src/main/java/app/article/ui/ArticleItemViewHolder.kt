/*
 * Binds one article row in a list. Optional text fields show only when they have content. The
 * publication time shows as either a relative label or a month-and-day date. The thumbnail loads
 * through Coil, and a tap reports the article through the constructor callback. bind runs again
 * each time a view is reused, so each branch sets the visibility it owns.
 */
package app.article.ui

import android.view.View
import android.view.ViewGroup
import app.push.formatMonthAndDayOfMonth
import app.push.getArticleTimeSincePublished
import app.recyclerview.BaseViewHolder
import coil.load
import com.valroto.weather.R
import app.ui.binding.ReadContentItemBinding
import java.time.OffsetDateTime

class ArticleItemViewHolder(
    parent: ViewGroup,
    private val onArticleClicked: (String, String, String?) -> Unit
) : BaseViewHolder<ArticleUiModel.ArticleContentUiModel, ReadContentItemBinding>(parent, ReadContentItemBinding::inflate) {
    override fun bind(item: ArticleUiModel.ArticleContentUiModel) {
        if (item.title.isEmpty()) {
            binding.contentTitle.visibility = View.GONE
        } else {
            binding.contentTitle.visibility = View.VISIBLE
            binding.contentTitle.text = item.title
        }
        if (item.description.isNullOrEmpty()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.visibility = View.VISIBLE
            binding.description.text = item.description
        }
        if (item.publicationDate == null) {
            binding.timestampLabel.visibility = View.GONE
        } else {
            // The age is measured against the clock at bind time, so the label is only as fresh as
            // the last bind.
            val time = item.publicationDate!!.getArticleTimeSincePublished(OffsetDateTime.now())
            if (time != null) {
                binding.timestampLabel.visibility = View.VISIBLE
                // Older articles show their date instead of a relative time
                if (time.first == R.plurals.date_plural) {
                    binding.timestampLabel.text = item.publicationDate!!.formatMonthAndDayOfMonth()
                } else {
                    // time.second is both the quantity that picks the plural form and the number
                    // formatted into it; a count of 3 selects the English 'other' form and fills
                    // in 3.
                    binding.timestampLabel.text =
                        binding.root.resources.getQuantityString(time.first, time.second, time.second)
                }
            }
        }
        if (item.eyebrow.isNullOrEmpty()) {
            binding.eyebrow.visibility = View.GONE
        } else {
            binding.eyebrow.visibility = View.VISIBLE
            binding.eyebrow.text = item.eyebrow
        }
        // Clears the image left over from a previous item before the new request starts.
        binding.contentImage.setImageResource(R.drawable.article_placeholder)
        binding.contentImage.load(item.thumbnailUrl) {
            crossfade(true)
            placeholder(R.drawable.article_placeholder)
            error(R.drawable.article_placeholder)
        }
        if (item.thumbnailCaption.isNullOrEmpty()) {
            // With no caption, the image is treated as decorative and skipped by screen readers.
            binding.contentImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.contentImage.contentDescription = null
        } else {
            binding.contentImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.contentImage.contentDescription = item.thumbnailCaption
        }
        // The listener is set on every bind so the lambda captures this item, not the one the view
        // showed before.
        binding.root.setOnClickListener {
            onArticleClicked(item.url, item.title, item.description)
        }
    }
}
