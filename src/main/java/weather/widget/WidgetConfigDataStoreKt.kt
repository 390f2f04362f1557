/*
 * Gives every Context a dataStore property backed by one preferences store named widgetConfigs.
 */
package weather.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "widgetConfigs"
)
