/*
 * Maps each plan category to the string resource used to show its name.
 */
package app.plan

import androidx.annotation.StringRes
import com.valroto.weather.R
import com.valroto.weather.android.ui.plan.PlanCategory

@StringRes
fun PlanCategory.displayableStringResId(): Int {
    // This when has no else branch, so adding a PlanCategory value fails compilation until it gets
    // a resource here; Other maps to other_event.
    return when (this) {
        PlanCategory.Vacation -> R.string.vacation
        PlanCategory.Wedding -> R.string.wedding
        PlanCategory.Conference -> R.string.conference
        PlanCategory.Reunion -> R.string.reunion
        PlanCategory.Party -> R.string.party
        PlanCategory.Education -> R.string.education
        PlanCategory.Festival -> R.string.festival
        PlanCategory.Concert -> R.string.concert
        PlanCategory.Camping -> R.string.camping
        PlanCategory.AthleticEvent -> R.string.athletic_event
        PlanCategory.Other -> R.string.other_event
    }
}
