/*
 * A contract for storing plans: an observable stream of saved plans, plus suspending save and bulk
 * delete.
 */
package app.plan

import com.valroto.weather.android.ui.plan.Plan

import kotlinx.coroutines.flow.Flow

interface PlanRepository {
    val savedPlans: Flow<List<Plan>>

    suspend fun savePlan(plan: Plan)

    suspend fun deletePlans(plans: List<Plan>)
}
