/*
 * Passes saves and deletes straight to the persistence layer and exposes saved plans through a
 * wrapping flow. Each list that persistence emits first triggers a purge of plans whose end date
 * is before today. The list is passed on only when nothing was purged.
 */
package app.plan

import com.valroto.weather.android.ui.plan.Plan

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PlanRepositoryImpl(
    private val planPersistence: PlanPersistence,
) : PlanRepository {
    override suspend fun savePlan(plan: Plan) {
        planPersistence.createOrUpdatePlan(plan)
    }

    override suspend fun deletePlans(plans: List<Plan>) {
        planPersistence.deletePlans(plans)
    }

    /**
     * A new wrapper is built on every read, so each collection subscribes to the persistence flow
     * afresh.
     */
    override val savedPlans: Flow<List<Plan>>
        get() = SavedPlansFlow(planPersistence.getSavedPlans(), this)

    /**
     * Reads its own snapshot with first() instead of using the emitted list. Today comes from the
     * system default clock and zone, so a plan ending today is kept.
     */
    suspend fun deleteOutdatedPlans(): Boolean {
        val plans = planPersistence.getSavedPlans().first()
        val today = LocalDate.now()

        // Delete any plans with end dates before today
        val outdatedPlansToDelete = plans.filter { plan ->
            plan.endDate < today
        }

        // The result is true only when a delete call was actually made.
        return if (outdatedPlansToDelete.isEmpty()) {
            // No outdated plans
            false
        } else {
            // Delete outdated plans
            planPersistence.deletePlans(outdatedPlansToDelete)
            true
        }
    }

    private class SavedPlansFlow(
        private val source: Flow<List<Plan>>,
        private val repo: PlanRepositoryImpl,
    ) : Flow<List<Plan>> {

        override suspend fun collect(collector: FlowCollector<List<Plan>>) {
            // Wrapping the downstream collector lets every emitted list be checked for outdated
            // plans before it is forwarded.
            source.collect(SavedPlansFlowCollector(collector, repo))
        }

        private class SavedPlansFlowCollector(
            private val downstream: FlowCollector<List<Plan>>,
            private val repo: PlanRepositoryImpl,
        ) : FlowCollector<List<Plan>> {
            override suspend fun emit(value: List<Plan>) {
                // Suppress emits if outdated plans were deleted, as this emit will be retriggered
                if (!repo.deleteOutdatedPlans()) {
                    downstream.emit(value)
                }
            }

        }
    }
}
