/*
 * Pairs a plan category with label text that toString returns.
 */
package app.plan

import com.valroto.weather.android.ui.plan.PlanCategory

class EventCategoryLabel(val eventCategory: PlanCategory, private val eventCategoryLabel: String) {
    override fun toString(): String {
        return eventCategoryLabel
    }
}
