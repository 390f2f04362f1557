/*
 * Fills a single-day plan card with its title, days-until text, location, date, condition with
 * icon, high and low temperatures, and sunrise, sunset and daylight detail rows. Clicks on the
 * card container send planId to onPlanClicked. The share icon sends a rounded image of that
 * container, made by shareDrawableOf at click time, to onSharePlanClicked. Only the share icon is
 * hidden for the capture, and INVISIBLE keeps its space, so no re-measure or layout pass is
 * needed.
 */
package app.plan

import android.graphics.drawable.Drawable
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.display.fromDpToPx
import app.push.ShareImageHelper
import app.recyclerview.BaseViewHolder
import app.ui.binding.SingleDayPlanCardBinding
import com.valroto.weather.R
import com.valroto.weather.android.ui.plan.PlanItem
import java.text.MessageFormat

class SingleDayPlanViewHolder(
    parent: ViewGroup,
    private val onPlanClicked: (String) -> Unit,
    private val onSharePlanClicked: (Drawable) -> Unit,
) :
    BaseViewHolder<PlanItem.SingleDayPlan, SingleDayPlanCardBinding>(
        parent,
        SingleDayPlanCardBinding::inflate
    ) {

    // Captures the card container with the share icon hidden.
    private fun shareDrawableOf(binding: SingleDayPlanCardBinding): Drawable {

        val res = binding.root.context.resources

        val cardContainer = binding.cardContainer

        // INVISIBLE keeps the icon's space, so the captured layout matches what is shown on
        // screen.
        binding.planShare.visibility = INVISIBLE

        // Only cardContainer is captured, not the whole root view.
        val shareBitmap = ShareImageHelper.captureView(
            cardContainer
        )

        return RoundedBitmapDrawableFactory.create(
            res,
            shareBitmap
        ).apply {
            val cornerRadius = 12.fromDpToPx()
            this.cornerRadius = cornerRadius
        }.also {
            // Restored after the drawable is built, so the card in the list shows its share icon
            // again.
            binding.planShare.visibility = VISIBLE
        }
    }

    override fun bind(item: PlanItem.SingleDayPlan) {

        val daysAwayStringTemplate = binding.root.resources.getText(
            R.string.days_away_message_format
        ).toString()

        // The days-until text is built once here and used for both the visible label and the
        // container's description.
        val daysUntilString = MessageFormat.format(
            daysAwayStringTemplate,
            item.daysUntil
        )

        // The description is the title, a comma with no space, then the days-until text. For a
        // title "Trip", it starts "Trip," and the days-until text follows directly.
        binding.cardContainer.contentDescription = "${item.title}," + daysUntilString
        // The background goes on cardviewContainer, while clicks and the share capture use
        // cardContainer.
        binding.cardviewContainer.setBackgroundResource(item.backgroundResId)

        binding.cardContainer.setOnClickListener {
            onPlanClicked(item.planId)
        }

        binding.planTitle.text = item.title
        binding.planDaysUntil.text = daysUntilString

        binding.planShare.setOnClickListener {
            onSharePlanClicked(shareDrawableOf(binding))
        }

        binding.planLocation.text = item.location
        binding.planDate.text = item.dateText
        binding.planWeatherCondition.text = item.conditionPhrase
        // The icon goes on the start side at its intrinsic size, and zeros leave the other sides
        // empty.
        binding.planWeatherCondition.setCompoundDrawablesWithIntrinsicBounds(
            item.iconResId,
            0,
            0,
            0
        )

        binding.planWeatherHigh.text = item.highTemp
        binding.planWeatherHigh.contentDescription =
            itemView.context.getString(R.string.high_of_format, item.highTemp)

        binding.planWeatherLow.text = item.lowTemp
        binding.planWeatherLow.contentDescription =
            itemView.context.getString(R.string.low_of_format, item.lowTemp)

        binding.sunriseContainer.detailIcon.setImageResource(R.drawable.sunrise)
        // In each detail row, the value and label are made non-focusable and the row root
        // focusable with a combined description. Focus then lands on the row as one element, which
        // reads that description.
        binding.sunriseContainer.detailCopy.detailValue.isFocusable = false
        binding.sunriseContainer.detailCopy.detailValue.text = item.sunriseTime
        binding.sunriseContainer.detailCopy.detailLabel.isFocusable = false
        binding.sunriseContainer.detailCopy.detailLabel.setText(R.string.sunrise)
        binding.sunriseContainer.root.isFocusable = true
        binding.sunriseContainer.root.contentDescription =
            itemView.context.getString(R.string.sunrise_at_format, item.sunriseTime)

        binding.sunsetContainer.detailIcon.setImageResource(R.drawable.sunset)
        binding.sunsetContainer.detailCopy.detailValue.isFocusable = false
        binding.sunsetContainer.detailCopy.detailValue.text = item.sunsetTime
        binding.sunsetContainer.detailCopy.detailLabel.isFocusable = false
        binding.sunsetContainer.detailCopy.detailLabel.setText(R.string.sunset)
        binding.sunsetContainer.root.isFocusable = true
        binding.sunsetContainer.root.contentDescription =
            itemView.context.getString(R.string.sunset_at_format, item.sunsetTime)

        // The daylight row gets no icon here, and its value and label sit directly under the
        // container instead of inside detailCopy.
        binding.daylightContainer.detailValue.isFocusable = false
        binding.daylightContainer.detailValue.text = item.daylightDuration
        binding.daylightContainer.detailLabel.isFocusable = false
        binding.daylightContainer.detailLabel.setText(R.string.daylight)
        binding.daylightContainer.root.isFocusable = true
        binding.daylightContainer.root.contentDescription =
            itemView.context.getString(R.string.daylight_format, item.daylightDuration)

    }

}
