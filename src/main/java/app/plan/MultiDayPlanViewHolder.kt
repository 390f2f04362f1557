/*
 * Fills a multi-day plan card with the title, an optional days-until line, one inflated forecast
 * row per cell, and an expand/collapse control chosen by the item's expand state. Clicks on the
 * card and on the expand/collapse control report the item's planId to their constructor callbacks.
 * A click on the share icon passes an image of the card to onSharePlanClicked. buildShareDrawable
 * builds that image at click time: it changes view visibility on the live card, captures it
 * through ShareImageHelper, then restores the card. Each listener captures the item from the
 * latest bind.
 */
package app.plan

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.display.fromDpToPx
import app.push.ShareImageHelper
import app.recyclerview.BaseViewHolder
import app.ui.binding.MultiDayForecastBinding
import app.ui.binding.MultiDayPlanCardBinding
import com.valroto.weather.R
import com.valroto.weather.android.ui.plan.PlanItem
import com.valroto.weather.android.ui.plan.PlanItem.MultiDayPlan.ExpandState as PlanExpandState
import java.text.MessageFormat

class MultiDayPlanViewHolder(
    parent: ViewGroup,
    private val onPlanClicked: (String) -> Unit,
    private val onSharePlanClicked: (Drawable) -> Unit,
    private val onExpandCollapsePlanClicked: (String) -> Unit,
) :
    BaseViewHolder<PlanItem.MultiDayPlan, MultiDayPlanCardBinding>(
        parent,
        MultiDayPlanCardBinding::inflate
    ) {

    // Captures the card without the share icon and expand/collapse controls, re-measuring if the layout changed.
    private fun buildShareDrawable(binding: MultiDayPlanCardBinding): Drawable {

        val res = binding.root.context.resources

        // INVISIBLE rather than GONE keeps the icon's space, so hiding it does not shift the other
        // views.
        binding.planShare.visibility = INVISIBLE

        // Saved so the visibility that bind chose, VISIBLE or GONE, is put back after the capture.
        val previousExpanded = binding.expandCollapseContainer.visibility
        binding.expandCollapseContainer.visibility = GONE
        // Only when the control was showing does hiding it change the card's height. The root is
        // then measured at its current width with unconstrained height and laid out at the
        // measured size, so the capture leaves out the control's space. When the control was
        // already GONE, the existing layout is reused.
        if (previousExpanded != GONE) {
            binding.root.measure(
                MeasureSpec.makeMeasureSpec(binding.root.width, EXACTLY),
                MeasureSpec.makeMeasureSpec(0, UNSPECIFIED)
            )
            val measuredWidth = binding.root.measuredWidth
            val measuredHeight = binding.root.measuredHeight
            binding.root.layout(
                0, 0, measuredWidth, measuredHeight
            )
        }


        val shareBitmap = ShareImageHelper.captureView(
            binding.root
        )

        return RoundedBitmapDrawableFactory.create(
            res,
            shareBitmap
        ).apply {
            // The rounded-corner radius is 12 dp, converted to pixels for the current display
            // density.
            val cornerRadius = 12.fromDpToPx()
            this.cornerRadius = cornerRadius
        }.also {
            // Runs after the drawable is built, so the card shown in the list regains its share
            // icon and its expand/collapse control.
            binding.planShare.visibility = VISIBLE
            binding.expandCollapseContainer.visibility = previousExpanded
        }
    }


    override fun bind(item: PlanItem.MultiDayPlan) {

        // Listeners are set again on every bind, so a recycled holder reports the current item's
        // planId rather than a previous one.
        binding.root.setOnClickListener {
            onPlanClicked(item.planId)
        }

        binding.planShare.setOnClickListener {
            // The image is built per click, not in bind, so it reflects the card as it is laid out
            // at that moment.
            onSharePlanClicked(buildShareDrawable(binding))
        }

        binding.expandCollapseContainer.setOnClickListener {
            onExpandCollapsePlanClicked(item.planId)
        }

        binding.planTitle.text = item.title

        val daysAwayStringTemplate = binding.root.resources.getText(
            R.string.days_away_message_format
        ).toString()

        // MessageFormat fills the template's {0} placeholder with item.daysUntil. The text is set
        // even when the line is hidden below.
        binding.planDaysUntil.text = MessageFormat.format(
            daysAwayStringTemplate,
            item.daysUntil
        )

        binding.planDaysUntil.visibility = when {
            item.showDaysUntil -> VISIBLE
            else -> GONE
        }

        // A recycled holder still holds the previous item's rows. Without this clear, rows would
        // pile up across binds.
        binding.forecastCellContainer.removeAllViews()


        val layoutInflater = LayoutInflater.from(binding.root.context)

        // Rows are added in list order, one per cell, and an empty list leaves the container
        // empty. Each row is inflated with attachToRoot false and added only after all its fields
        // are set.
        item.forecastCells.forEach { cell ->
            val forecastBinding = MultiDayForecastBinding.inflate(
                layoutInflater, binding.forecastCellContainer, false
            )

            forecastBinding.root.setBackgroundResource(cell.backgroundResId)
            forecastBinding.multiDayPlanLocation.text = cell.location
            when (cell.shouldShowLocation) {
                true -> VISIBLE
                false -> GONE
            }.also {
                forecastBinding.multiDayPlanLocation.visibility = it
            }

            forecastBinding.multiDayPlanDate.text = cell.dateText

            // The icon goes on the start side at its intrinsic size. A resource id of 0 leaves the
            // other three sides without a drawable.
            forecastBinding.multiPlanWeatherCondition.setCompoundDrawablesWithIntrinsicBounds(
                cell.iconResId,
                0,
                0,
                0
            )

            forecastBinding.multiPlanWeatherCondition.text = cell.conditionPhrase

            forecastBinding.planWeatherHigh.text = cell.highTemp
            // The spoken description wraps the temperature in a format string instead of reading
            // the bare value.
            forecastBinding.planWeatherHigh.contentDescription =
                itemView.context.getString(R.string.high_of_format, cell.highTemp)

            forecastBinding.planWeatherLow.text = cell.lowTemp
            forecastBinding.planWeatherLow.contentDescription =
                itemView.context.getString(R.string.low_of_format, cell.lowTemp)


            binding.forecastCellContainer.addView(forecastBinding.root)
        }

        // NO_EXPANSION hides the control. That GONE state is also what lets buildShareDrawable
        // skip its re-measure.
        when (item.expandState) {
            PlanExpandState.EXPANDED -> {
                binding.expandCollapseContainer.visibility = VISIBLE
                binding.expandCollapseText.setText(R.string.plan_collapse_text)
                binding.expandCollapseIndicator.setImageResource(R.drawable.ic_collapse_vertical)
            }
            PlanExpandState.COLLAPSED -> {
                binding.expandCollapseContainer.visibility = VISIBLE
                binding.expandCollapseText.setText(R.string.plan_expand_text)
                binding.expandCollapseIndicator.setImageResource(R.drawable.ic_expand_vertical)
            }
            PlanExpandState.NO_EXPANSION -> {
                binding.expandCollapseContainer.visibility = GONE
            }
        }

    }

}
