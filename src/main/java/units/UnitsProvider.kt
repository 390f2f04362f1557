/*
 * Wraps a DataStoreUnitsPersistence built from the given context and hands out its unit Flow
 * unchanged for callers to collect.
 */
package units

import android.content.Context
import app.persistence.DataStoreUnitsPersistence
import app.persistence.Units
import kotlinx.coroutines.flow.Flow

/**
 * The units of measurement the app shows, as kept on the device (imperial until one is chosen).
 */
class UnitsProvider(context: Context) {
    private val persistence = DataStoreUnitsPersistence(context)

    fun units(): Flow<Units> = persistence.unit
}
