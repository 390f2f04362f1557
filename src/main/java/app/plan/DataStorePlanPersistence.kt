/*
 * Stores the list of plans as one JSON string under a single preferences key in the app's
 * DataStore. Each write reads the current list once from the observed flow, changes it in memory
 * and writes the whole list back. New or updated plans go first in the list, and deletions match
 * plans by id. When reading, a missing key counts as an empty list, and data that fails to decode
 * is replaced by an empty list before it is read again.
 */
package app.plan

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.push.foxWeatherDataStore as appDataStore
import com.valroto.weather.android.ui.plan.Plan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DataStorePlanPersistence(private val context: Context): PlanPersistence {

    override suspend fun createOrUpdatePlan(plan: Plan) {
        val currentPlans = getSavedPlans().first()
        val existingPlan = currentPlans.findPlan(plan.id)

        val newPlans = if (existingPlan != null) {
            currentPlans.filterNot { it.id == plan.id }.toMutableList()
        } else {
            currentPlans.toMutableList()
        }

        // Example: saving B over [A, B, C] gives [B, A, C], and saving a new D gives [D, A, B, C].
        newPlans.add(0, plan)
        savePlans(newPlans)
    }

    override suspend fun deletePlans(plans: List<Plan>) {
        val currentPlans = getSavedPlans().first()
        val idsToDelete = plans.map { it.id }
        val newPlans = currentPlans.filterNot { it.id in idsToDelete }
        // The write is skipped when no id matched, so the stored string stays as it is.
        if (newPlans != currentPlans) {
            savePlans(newPlans)
        }
    }

    override fun getSavedPlans(): Flow<List<Plan>> =
        context.appDataStore.data
            .map { it[savedPlansKey] ?: json.encodeToString(emptyList<Plan>()) }
            .map { json.decodeFromString<List<Plan>>(it) }
            .retryWhen { cause, _ ->
                // Stored data that can no longer be decoded is reset, then read again.
                if (cause is SerializationException) {
                    deleteAllSavedPlans()
                    // Returning true collects the DataStore flow again, which now holds the empty
                    // list just written.
                    true
                } else {
                    false
                }
            }

    private suspend fun deleteAllSavedPlans() {
        context.appDataStore.edit {
            it[savedPlansKey] = json.encodeToString(emptyList<Plan>())
        }
    }

    private fun List<Plan>.findPlan(id: String): Plan? =
        find { it.id == id }

    private suspend fun savePlans(plans: List<Plan>) {
        context.appDataStore.edit {
            it[savedPlansKey] = json.encodeToString(plans)
        }
    }

    companion object {
        private val savedPlansKey = stringPreferencesKey("saved_plans_list")

        /**
         * Keys in stored JSON that Plan does not declare are skipped instead of failing decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
