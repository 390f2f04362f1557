/*
 * Persists two booleans in a Preferences DataStore and exposes each as a flow read from the same
 * data stream. The privacy string combines both flows. Callers write through markScreenSeen and
 * setDoNotSellToggle, and collectors then see the new values.
 */
package privacy

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class DataStorePrivacyRepository(context: Context) : PrivacyRepository {
    companion object {
        val screenSeenKey = booleanPreferencesKey("DO_NOT_SELL_SCREEN_SEEN")
        val toggleKey = booleanPreferencesKey("DO_NOT_SELL_TOGGLE")
    }

    private val dataStore: DataStore<Preferences> = context.foxWeatherDataStore


    // IAB US privacy string: "1---" until the privacy screen has been seen,
    // then opt-out "Y" or "N" depending on the do-not-sell toggle.
    override fun getPrivacyString(): Flow<String> =
        screenSeenFlow.combine(toggleFlow) { screenSeen, doNotSell ->
            when {
                // combine waits for a first value from each flow, then re-evaluates when either
                // emits; seen=true with toggle=false yields "1YNY".
                !screenSeen -> "1---"
                doNotSell -> "1YYY"
                else -> "1YNY"
            }
        }

    override suspend fun setDoNotSellToggle(doNotSell: Boolean) {
        dataStore.edit { it[toggleKey] = doNotSell }
    }

    override fun getDoNotSellToggle(): Flow<Boolean> {
        return toggleFlow
    }

    override suspend fun markScreenSeen() {
        dataStore.edit { it[screenSeenKey] = true }
    }

    /**
     * A missing key reads as false, so a fresh store reports "1---" until markScreenSeen has run.
     */
    val screenSeenFlow: Flow<Boolean>
        get() = dataStore.data.map { it[screenSeenKey] ?: false }

    val toggleFlow: Flow<Boolean>
        get() = dataStore.data.map { it[toggleKey] ?: false }
}
