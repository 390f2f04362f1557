/*
 * Reads and writes one boolean preference under terms_accepted. Acceptance can be recorded, but
 * nothing here sets it back to false.
 */
package app.welcome

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.push.foxWeatherDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Keeps the terms acceptance in the app's DataStore.
 */
class WelcomeDataSourceImpl(private val context: Context) : TermsAcceptancePersistence {

    /**
     * Blocks until the stored value is read; the start screen is chosen from it once.
     */
    override fun termsAcceptance(): TermsAcceptance = runBlocking {
        // first takes the current stored snapshot and ends collection; a missing key and a stored
        // false both give NOT_ACCEPTED.
        if (context.foxWeatherDataStore.data.first()[TERMS_ACCEPTED_KEY] == true) {
            TermsAcceptance.ACCEPTED
        } else {
            TermsAcceptance.NOT_ACCEPTED
        }
    }

    override suspend fun acceptTerms() {
        // The edit suspends until the value is written, so a termsAcceptance call made afterwards
        // reads ACCEPTED.
        context.foxWeatherDataStore.edit { it[TERMS_ACCEPTED_KEY] = true }
    }

    companion object {
        private val TERMS_ACCEPTED_KEY = booleanPreferencesKey("terms_accepted")
    }
}
