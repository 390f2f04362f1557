/*
 * Gives every Context one Preferences DataStore, which the delegate creates once under a fixed
 * file name.
 */
package app.push

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.foxWeatherDataStore: DataStore<Preferences> by preferencesDataStore(name = "foxWeatherDataPersistence")
