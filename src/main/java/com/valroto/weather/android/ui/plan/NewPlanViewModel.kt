/*
 * Keeps the plan form as an immutable Form in a StateFlow that the screen observes and rewrites
 * through update. When a plan id arrives in saved state, init loads that plan once and fills the
 * form. save then writes either an updated copy of that plan or a newly created one, and delete
 * removes it.
 */
package com.valroto.weather.android.ui.plan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plan.PlanRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Form state for a new plan, or for the saved plan whose id came in as planIdToEdit.
 */
class NewPlanViewModel(
    private val planRepository: PlanRepository,
    savedState: SavedStateHandle,
) : ViewModel() {

    data class Form(
        val name: String = "",
        val locationName: String = "",
        val latitude: Float? = null,
        val longitude: Float? = null,
        val startDate: LocalDate? = null,
        val endDate: LocalDate? = null,
        val notifications: Boolean = true,
        val eventCategory: PlanCategory = PlanCategory.Other,
    ) {
        /**
         * True only with a non-blank name, both coordinates, both dates, and an end not before the
         * start. A one-day plan with equal dates passes; an end one day before the start fails.
         */
        val isComplete: Boolean
            get() = name.isNotBlank() && latitude != null && longitude != null && startDate != null &&
                endDate != null && !endDate.isBefore(startDate)
    }

    private val planIdToEdit: String? = savedState["planIdToEdit"]
    /**
     * Stays null until the init load finds the plan; while it is null, save creates a new plan and
     * delete does nothing.
     */
    private var planToEdit: Plan? = null

    private val formState = MutableStateFlow(Form())
    val form: StateFlow<Form> = formState

    val isEditing: Boolean get() = planIdToEdit != null

    init {
        if (planIdToEdit != null) {
            viewModelScope.launch {
                // first() reads one snapshot of the saved plans, and an id not in it leaves the
                // default empty form.
                planRepository.savedPlans.first().find { it.id == planIdToEdit }?.let { plan ->
                    planToEdit = plan
                    formState.value = Form(
                        plan.name, plan.locationName, plan.latitude, plan.longitude,
                        plan.startDate, plan.endDate, plan.notifications, plan.eventCategory,
                    )
                }
            }
        }
    }

    /**
     * Callers pass a transform, such as a copy with one field changed, and its result replaces the
     * whole form.
     */
    fun update(change: (Form) -> Form) {
        formState.value = change(formState.value)
    }

    /** Saves the form as a new plan, or over the edited one; false while the form is incomplete. */
    suspend fun save(): Boolean {
        val f = formState.value
        if (!f.isComplete) return false
        // The non-null assertions below hold because isComplete has just checked these same
        // fields.
        val existing = planToEdit
        val plan = existing?.update(
            f.name, f.latitude!!, f.longitude!!, f.locationName, f.startDate!!, f.endDate!!, f.notifications, f.eventCategory,
        ) ?: Plan.create(
            f.name, f.latitude!!, f.longitude!!, f.locationName, f.startDate!!, f.endDate!!, f.notifications, f.eventCategory,
        )
        planRepository.savePlan(plan)
        return true
    }

    suspend fun delete() {
        planToEdit?.let { planRepository.deletePlans(listOf(it)) }
    }
}
