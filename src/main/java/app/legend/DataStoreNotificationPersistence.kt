/*
 * Keeps one NotificationPreferences object as a JSON string under a single DataStore key and
 * exposes it as a flow. Reads pass through two wrapping flows: the first emits the stored string,
 * or encoded defaults when the key is absent, and the second decodes each string into the model.
 * Each setter takes the current value with first(), builds a changed copy and writes the whole
 * object back as JSON inside edit.
 */
package app.legend

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.locations.PlaceId
import app.push.foxWeatherDataStore
import com.valroto.weather.android.ui.settings.NotificationPreferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DataStoreNotificationPersistence(private val context: Context) :
    NotificationManagementPersistence {
    /**
     * The getter resolves the DataStore through the context on every access, so this class holds
     * no DataStore reference of its own.
     */
    private val dataStore: DataStore<Preferences>
        get() = context.foxWeatherDataStore
    /**
     * Built once at construction, but nothing is read until a caller collects, and each collector
     * subscribes to dataStore.data on its own.
     */
    private val preferencesFlow: Flow<NotificationPreferences> =
        PreferencesFlow(RawPreferencesFlow(dataStore.data))

    override val preferences: Flow<NotificationPreferences?>
        get() = preferencesFlow

    /**
     * Adds the id only when it is absent, so enabling the same place twice writes nothing the
     * second time and never leaves duplicates; ids keep insertion order, e.g. [a] followed by
     * enabling b gives [a, b].
     */
    override suspend fun enableLocation(selectedBy: PlaceId) {
        val preferences = preferences.first() ?: return
        val newLocations = preferences.activeLocationIdList.toMutableList()
        if (!newLocations.contains(selectedBy.id)) {
            newLocations.add(selectedBy.id)
            val newPreferences = preferences.copy(activeLocationIdList = newLocations)
            dataStore.edit { pref ->
                pref[preferencesKey] = json.encodeToString(newPreferences)
            }
        }
    }

    /**
     * Removes every occurrence of the id and, unlike enableLocation, writes even when the id was
     * not in the list.
     */
    override suspend fun disableLocation(deselectedBy: PlaceId) {
        val preferences = preferences.first() ?: return
        val newLocations = preferences.activeLocationIdList.filter {
            it != deselectedBy.id
        }
        val newPreferences = preferences.copy(activeLocationIdList = newLocations)
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    /**
     * Replaces the list outright with the given ids in their given order; an empty input gives the
     * same stored result as disableAllLocations.
     */
    override suspend fun enableAllLocations(newLocations: List<PlaceId>) {
        val preferences = preferences.first() ?: return
        val newPreferences =
            preferences.copy(activeLocationIdList = newLocations.map { placeId -> placeId.id })
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    override suspend fun disableAllLocations() {
        val preferences = preferences.first() ?: return
        val newPreferences = preferences.copy(activeLocationIdList = emptyList())
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    override suspend fun setWeatherInsights(weatherInsights: Boolean) {
        val preferences = preferences.first() ?: return
        val newPreferences = preferences.copy(insightPreferences = weatherInsights)
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    /**
     * The Int is stored exactly as passed, with no range check here.
     */
    override suspend fun setMessagingTheme(messagingTheme: Int) {
        val preferences = preferences.first() ?: return
        val newPreferences = preferences.copy(personalityPreferences = messagingTheme)
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    override suspend fun setContentNotificationPreference(
        type: NotificationPreferences.NotificationTheme,
        enable: Boolean
    ) {
        val preferences = preferences.first() ?: return
        val contentPreferences = preferences.contentPreferences
        val newPreferences = preferences.copy(
            contentPreferences = when (type) {
                // As an expression, this when must cover every NotificationTheme value, so adding
                // a theme requires a matching branch here.
                NotificationPreferences.NotificationTheme.FoxWeatherStories ->
                    contentPreferences.copy(foxWeatherStoriesNotifications = enable)
            }
        )
        dataStore.edit { pref ->
            pref[preferencesKey] = json.encodeToString(newPreferences)
        }
    }

    // Emits the stored JSON, or the encoded defaults when nothing has been stored yet.
    private class RawPreferencesFlow(private val source: Flow<Preferences>) : Flow<String> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<String>) {
            // Emits once for each DataStore update, so a fresh store with no key still yields one
            // value built from NotificationPreferences().
            return source.collect { dataStorePreferences ->
                val value = dataStorePreferences[preferencesKey] ?: json.encodeToString(
                    NotificationPreferences()
                )
                collector.emit(
                    value = value,
                )
            }
        }
    }

    private class PreferencesFlow(private val source: Flow<String>) :
        Flow<NotificationPreferences> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<NotificationPreferences>) {
            // Malformed JSON makes decodeFromString throw, and the exception ends collection for
            // the caller.
            source.collect { raw ->
                val value: NotificationPreferences = json.decodeFromString(raw)
                collector.emit(value = value)
            }
        }
    }

    companion object {
        /**
         * The stored data is found only under this key name, so renaming it hides existing
         * preferences and defaults are emitted instead.
         */
        private val preferencesKey = stringPreferencesKey("notification_preferences")
        /**
         * ignoreUnknownKeys lets stored JSON that carries fields the model lacks still decode.
         */
        private val json: Json = Json { ignoreUnknownKeys = true }
    }
}
