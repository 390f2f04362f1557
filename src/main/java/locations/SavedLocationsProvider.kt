/*
 * Keeps the user's saved places as one JSON list in private preferences, mirrored in a StateFlow
 * that every reader maps. The first entry is treated as the current location, and save keeps that
 * order.
 */
package locations

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import location.SelectedLocation

/**
 * The saved locations, kept as JSON in the app's preferences.
 */
class SavedLocationsProvider(context: Context) {
    private val preferences = context.getSharedPreferences("saved_locations", Context.MODE_PRIVATE)
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter<List<SavedLocation>>(Types.newParameterizedType(List::class.java, SavedLocation::class.java))
    /**
     * Read once at construction; with nothing stored the list starts empty, so the mapped flows
     * give null or Unknown.
     */
    private val saved = MutableStateFlow(preferences.getString(KEY, null)?.let { adapter.fromJson(it) } ?: emptyList())

    fun locations(): Flow<List<SavedLocation>> = saved.asStateFlow()

    fun getSavedLocation(): Flow<SavedLocation?> = saved.map { it.firstOrNull() }

    /** The current (first saved) location as a state: Unknown while none is saved. */
    fun state(): Flow<LocationState> = saved.map { list -> list.firstOrNull()?.let { LocationState.Loaded(it) } ?: LocationState.Unknown }

    fun selectedLocation(): Flow<SelectedLocation?> = saved.map { list -> list.firstOrNull()?.let(::SelectedLocation) }

    fun save(location: SavedLocation) {
        // Moves the place to the front and drops any equal copy, e.g. saving B into [A, B] gives
        // [B, A].
        saved.value = listOf(location) + saved.value.filter { it != location }
        // The stored JSON is rewritten from the whole new list; apply writes it asynchronously.
        preferences.edit().putString(KEY, adapter.toJson(saved.value)).apply()
    }

    private companion object {
        const val KEY = "locations"
    }
}
