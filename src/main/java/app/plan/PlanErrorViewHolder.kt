/*
 * Binds an error plan card so that a tap anywhere on it reports the plan's id through the click
 * callback.
 */
package app.plan

import android.view.ViewGroup
import app.recyclerview.BaseViewHolder
import app.ui.binding.PlanErrorCardBinding
import com.valroto.weather.android.ui.plan.PlanItem

class PlanErrorViewHolder(
  parent: ViewGroup,
  private val onPlanClicked: (String) -> Unit
) :
  BaseViewHolder<PlanItem.ErrorPlan, PlanErrorCardBinding>(parent, PlanErrorCardBinding::inflate) {

  override fun bind(item: PlanItem.ErrorPlan) {
    // No text is set here, so the card shows its layout exactly as inflated.
    binding.root.setOnClickListener {
      onPlanClicked.invoke(item.planId)
    }
  }
}
