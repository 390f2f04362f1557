/*
 * Declares how the saved temperature type is streamed, written, and read once.
 */
package app.persistence

import kotlinx.coroutines.flow.Flow

interface TemperatureTypePersistence {

    val temperatureTypeFlow: Flow<TemperatureType>

    suspend fun setTemperatureType(temperatureType: TemperatureType)

    suspend fun getTemperatureType(): TemperatureType

}
