/*
 * Shows a list of plan items of three kinds, creating a view holder for each item class and giving
 * it the click callbacks it needs. Each new list replaces the old one, and a diff keyed on planId
 * works out the changes. RecyclerView then updates only the rows that appeared, vanished or
 * changed.
 */
package app.plan

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import com.valroto.weather.android.ui.plan.PlanItem
import kotlin.reflect.KClass

class PlanListAdapter(
  private val onPlanClicked: (String) -> Unit,
  private val onSharePlanClicked: (Drawable) -> Unit,
  private val onExpandCollapsePlanClicked: (String) -> Unit
) :
    MultiTypeAdapter<PlanItem>(ItemTypeRegistry()) {

  /**
   * Only the three PlanItem classes below are handled, and any other subclass that reaches this
   * point throws IllegalArgumentException.
   */
  override fun createHolder(parent: ViewGroup, kClass: KClass<out PlanItem>): BaseViewHolder<out PlanItem, *> {
    return when (kClass) {
      PlanItem.SingleDayPlan::class -> SingleDayPlanViewHolder(parent,
          onPlanClicked,
          onSharePlanClicked
      )
      PlanItem.MultiDayPlan::class -> MultiDayPlanViewHolder(parent,
          onPlanClicked,
          onSharePlanClicked,
          onExpandCollapsePlanClicked
      )
      // Error cards receive only the plan click callback.
      PlanItem.ErrorPlan::class -> PlanErrorViewHolder(parent, onPlanClicked)
      else -> throw IllegalArgumentException("Invalid view type passed")
    }
  }

  override fun updateItems(entries: List<PlanItem>) {
    val oldItems = items
    // items is swapped before the updates are dispatched, because the dispatched notifications
    // make RecyclerView read the new list.
    items = entries
    // Passing false turns off move detection, so a reordered plan shows as a removal plus an
    // insertion.
    DiffUtil.calculateDiff(PlanDiffCallback(oldItems, entries), false).dispatchUpdatesTo(this)
  }

  private class PlanDiffCallback(
    private val oldList: List<PlanItem>,
    private val newList: List<PlanItem>
  ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Rows match by planId alone, so an ErrorPlan and a SingleDayPlan with the same id count as
     * one row whose contents changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].planId == newList[newItemPosition].planId

    /**
     * Uses PlanItem's equals, so a matched row is rebound only when equals reports a difference.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
  }
}
