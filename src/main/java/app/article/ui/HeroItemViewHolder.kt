package app.article.ui

import android.view.View
import android.view.ViewGroup
import app.push.formatMonthAndDay
import app.push.timeSincePublished
import app.recyclerview.BaseViewHolder
import coil.load
import com.valroto.weather.R
import app.ui.binding.ReadHeroItemBinding
import java.time.OffsetDateTime

/**
 * Binds the large lead article; the title is always shown, unlike the smaller rows.
 */
class HeroItemViewHolder(
    parent: ViewGroup,
    private val onArticleClicked: (String, String, String?) -> Unit
) : BaseViewHolder<ArticleUiModel.ArticleHeroUiModel, ReadHeroItemBinding>(parent, ReadHeroItemBinding::inflate) {
    override fun bind(item: ArticleUiModel.ArticleHeroUiModel) {
        binding.heroTitle.text = item.title
        if (item.description.isNullOrEmpty()) {
            binding.heroDescription.visibility = View.GONE
        } else {
            binding.heroDescription.visibility = View.VISIBLE
            binding.heroDescription.text = item.description
        }
        if (item.eyebrow.isNullOrEmpty()) {
            binding.heroEyebrow.visibility = View.GONE
        } else {
            binding.heroEyebrow.visibility = View.VISIBLE
            binding.heroEyebrow.text = item.eyebrow
        }
        // Only a missing date hides the label here; other branches never set it visible.
        if (item.publicationDate == null) {
            binding.timestampLabel.visibility = View.GONE
        } else {
            val time = timeSincePublished(item.publicationDate!!, OffsetDateTime.now())
            // A null result leaves whatever text the label already held.
            if (time != null) {
                // Older articles show their date instead of a relative time
                if (time.first == R.plurals.date_plural) {
                    binding.timestampLabel.text = formatMonthAndDay(item.publicationDate!!)
                } else {
                    // The count fills both the plural choice and its placeholder, e.g. 5 yields
                    // the plural form reading 5.
                    binding.timestampLabel.text =
                        binding.root.resources.getQuantityString(time.first, time.second, time.second)
                }
            }
        }
        // A failed or missing thumbnail falls back to the same placeholder drawable.
        binding.heroImage.load(item.thumbnailUrl) {
            placeholder(R.drawable.article_placeholder)
            error(R.drawable.article_placeholder)
        }
        // A caption becomes the content description; without one the image is hidden from
        // accessibility services.
        if (item.thumbnailCaption.isNullOrEmpty()) {
            binding.heroImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.heroImage.contentDescription = null
        } else {
            binding.heroImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.heroImage.contentDescription = item.thumbnailCaption
        }

        // Rebinding replaces the listener so taps report this item's values.
        binding.root.setOnClickListener {
            onArticleClicked(item.url, item.title, item.description)
        }
    }
}
