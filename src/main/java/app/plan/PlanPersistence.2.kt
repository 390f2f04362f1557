package app.plan

import com.valroto.weather.android.ui.plan.Plan

import kotlinx.coroutines.flow.Flow

/**
 * Storage layer; deletePlans removes a batch of plans in a single call.
 */
interface PlanPersistence {
    val savedPlans: Flow<List<Plan>>
    suspend fun savePlan(plan: Plan)
    suspend fun deletePlans(plans: List<Plan>)
}
