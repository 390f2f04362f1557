/*
 * Defines how plans are created or updated, deleted as a batch, and observed as a stream.
 */
package app.plan

import com.valroto.weather.android.ui.plan.Plan
import kotlinx.coroutines.flow.Flow

interface PlanPersistence {
    suspend fun createOrUpdatePlan(plan: Plan)

    suspend fun deletePlans(plans: List<Plan>)

    fun getSavedPlans(): Flow<List<Plan>>
}
