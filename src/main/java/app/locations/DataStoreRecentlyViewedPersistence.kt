/*
 * Keeps a short list of recently viewed places in a Preferences DataStore as one JSON string,
 * newest first. save and delete read the current list once through getAllInternal, build a new
 * list and write the whole list back. getAll exposes a live Flow that hides entries older than
 * fourteen days. If stored data fails to decode, the list is cleared and read again.
 */
package app.locations

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valroto.weather.android.persistence.Place
import com.valroto.weather.android.ui.location.RecentlyViewedPlace
import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DataStoreRecentlyViewedPersistence(
    private val context: Context,
    private val clock: Clock,
) : PlaceRepository {

    companion object {
        /**
         * ignoreUnknownKeys lets stored entries that carry extra fields still decode.
         */
        private val json = Json { ignoreUnknownKeys = true }

        private val recentKey = stringPreferencesKey("saved_recently_viewed")

        private val maxAge = Duration.ofDays(14)
    }

    override suspend fun save(place: Place) {
        val previousList = getAllInternal().first()
        val strippedPreviousList = previousList.filter { it.place.id != place.id }
        // The timestamp comes from the injected clock in epoch seconds; getAll later compares it
        // against maxAge.
        val nowInEpochSeconds = Instant.now(clock).epochSecond

        // The new place goes first, after any earlier entry with the same id was removed, and
        // take(3) keeps three at most; saving C over [A, B, D] yields [C, A, B].
        val resultList = (listOf(RecentlyViewedPlace(place, nowInEpochSeconds)) + strippedPreviousList).take(3)

        val dataStore = context.dataStore

        dataStore.edit { preferences ->
            preferences[recentKey] = json.encodeToString(resultList)
        }
    }

    override suspend fun delete(id: String) {
        val previousList = getAllInternal().first()
        val resultList = previousList.filter { it.place.id != id }

        val dataStore = context.dataStore

        dataStore.edit { preferences ->
            preferences[recentKey] = json.encodeToString(resultList)
        }
    }

    suspend fun deleteAll() {
        val dataStore = context.dataStore

        dataStore.edit { preferences ->
            preferences[recentKey] = json.encodeToString(emptyList<RecentlyViewedPlace>())
        }
    }

    override fun getAll(): Flow<List<Place>> {
        return getAllInternal().map { placeWithSavingTimestamps ->
            placeWithSavingTimestamps.filter {
                // The cutoff is recomputed for each entry on every emission, so an old entry drops
                // out only when the store emits again.
                val oldestAllowed = Instant.now(clock).minus(maxAge)
                Instant.ofEpochSecond(it.addedAt).isAfter(oldestAllowed)
            }.map { it.place }
        }
    }

    fun getAllInternal(): Flow<List<RecentlyViewedPlace>> {
        val dataStore = context.dataStore

        return dataStore.data.map { preferences ->
            json.decodeFromString<List<RecentlyViewedPlace>>(
                preferences[recentKey] ?: json.encodeToString(emptyList<RecentlyViewedPlace>())
            )
        }.retryWhen { cause, _ ->
            // Stored data that can no longer be decoded is cleared, then read again.
            when (cause) {
                is SerializationException -> {
                    // Returning true resubscribes to dataStore.data, which now decodes as an empty
                    // list; other exceptions return false and reach the collector.
                    deleteAll()
                    true
                }
                else -> false
            }
        }
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "recentlyViewedPersistence")
}
