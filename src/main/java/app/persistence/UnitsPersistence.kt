/*
 * Declares how the selected units are observed as a flow, saved, and read once.
 */
package app.persistence

import kotlinx.coroutines.flow.Flow

interface UnitsPersistence {
    val unit: Flow<Units>

    suspend fun setUnit(unit: Units)

    suspend fun getUnit(): Units
}
